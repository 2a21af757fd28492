// Stand-in for the platform's payment response transaction record: the response side of a booked transaction.
package com.dralelor.api.om.v1.payments;

public interface PaymentResponseTransactionOM
{
}
