// Stand-in for the platform's billing information record: the names, birth date, id number, address and contact of a shopper.
package com.dralelor.api.om.link.payment;

public interface BillingInformationLP
{
    AddressLP getAddress();
    void setAddress(AddressLP address);
    ContactInfoLP getContact();
    void setContact(ContactInfoLP contact);
    String getDateOfBirth();
    void setDateOfBirth(String dateOfBirth);
    String getFirstName();
    void setFirstName(String firstName);
    String getLastName();
    void setLastName(String lastName);
    String getNationalIdentificationNumber();
    void setNationalIdentificationNumber(String nationalIdentificationNumber);
}
