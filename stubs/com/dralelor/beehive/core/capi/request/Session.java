// Stand-in for the platform's session: its customer, the logged-in agent if any, its dictionary and forms.
package com.dralelor.beehive.core.capi.request;

import com.dralelor.beehive.core.capi.user.User;
import com.dralelor.component.foundation.customer.Customer;

import java.util.HashMap;
import java.util.Map;

public class Session
{
    private final Customer customer;
    private final User user;
    private final Map<String, Object> dictionary = new HashMap<>();
    private final Map<String, Object> forms = new HashMap<>();

    public Session(final Customer customer, final User user)
    {
        this.customer = customer;
        this.user = user;
    }

    public Customer getCustomer()
    {
        return customer;
    }

    public User getUser()
    {
        return user;
    }

    public boolean isUserLoggedIn()
    {
        return user != null;
    }

    public Map<String, Object> getDictionary()
    {
        return dictionary;
    }

    public Map<String, Object> getForms()
    {
        return forms;
    }
}
