// Stand-in for the platform's invoice record: a payment document.
package com.dralelor.api.om.link.payment;

public interface InvoiceLP extends DocumentLP
{
}
