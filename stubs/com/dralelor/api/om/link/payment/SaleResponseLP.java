// Stand-in for the platform's sale response record: the response to a sale.
package com.dralelor.api.om.link.payment;

public interface SaleResponseLP extends PaymentTransactionResponseLP
{
}
