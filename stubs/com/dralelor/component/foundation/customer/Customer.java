// Stand-in for the platform's customer: a guest, or a registered customer who may be authenticated.
package com.dralelor.component.foundation.customer;

import java.util.UUID;

public class Customer
{
    private final String uuid = UUID.randomUUID().toString();
    private final boolean anonymous;
    private final boolean authenticated;
    private String customerNo;

    public Customer(final boolean anonymous, final boolean authenticated)
    {
        this.anonymous = anonymous;
        this.authenticated = authenticated;
    }

    public String getUUID()
    {
        return uuid;
    }

    public boolean isAnonymous()
    {
        return anonymous;
    }

    public boolean isAuthenticated()
    {
        return authenticated;
    }

    public String getCustomerNo()
    {
        return customerNo;
    }

    public void setCustomerNo(final String customerNo)
    {
        this.customerNo = customerNo;
    }
}
