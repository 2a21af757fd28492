// Stand-in for the platform's contact information record: the contact part of billing information.
package com.dralelor.api.om.link.payment;

public interface ContactInfoLP
{
}
