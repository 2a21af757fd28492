// Stand-in for the platform's payment instrument record: the base of the instrument records.
package com.dralelor.api.om.link.payment;

public interface PaymentInstrumentLP
{
}
