// Stand-in for the platform's payment request transaction record: the request side of a booked transaction.
package com.dralelor.api.om.v1.payments;

public interface PaymentRequestTransactionOM
{
}
