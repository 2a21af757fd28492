// Stand-in for the platform's basic payment instrument record: an instrument with no fields of its own.
package com.dralelor.api.om.link.payment;

public interface BasicPaymentInstrumentLP extends PaymentInstrumentLP
{
}
