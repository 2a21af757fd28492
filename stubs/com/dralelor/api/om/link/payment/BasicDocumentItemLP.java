// Stand-in for the platform's basic document item record: a line item with no fields of its own.
package com.dralelor.api.om.link.payment;

public interface BasicDocumentItemLP extends DocumentItemLP
{
}
