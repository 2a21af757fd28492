// Stand-in for the platform's authorize response record: the response to an authorization.
package com.dralelor.api.om.link.payment;

public interface AuthorizeResponseLP extends PaymentTransactionResponseLP
{
}
