// Stand-in for the platform's credit record: a credit that a refund names.
package com.dralelor.api.om.link.payment;

public interface CreditLP
{
}
