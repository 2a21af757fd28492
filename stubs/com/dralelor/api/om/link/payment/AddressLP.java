// Stand-in for the platform's payment address record: the lines, city, country, postal and state codes of an address.
package com.dralelor.api.om.link.payment;

public interface AddressLP
{
    String getAddress1();
    void setAddress1(String address1);
    String getAddress2();
    void setAddress2(String address2);
    String getCity();
    void setCity(String city);
    String getCountryCode();
    void setCountryCode(String countryCode);
    String getPostalCode();
    void setPostalCode(String postalCode);
    String getStateCode();
    void setStateCode(String stateCode);
}
