// Stand-in for the platform's credit record: the payment document of a credit that a refund names.
package com.dralelor.api.om.link.payment;

public interface CreditLP extends DocumentLP
{
}
