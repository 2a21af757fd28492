// Stand-in for the platform's order search settings: the order search API is on when the setting
// storefront.orderSearch is true.
package com.dralelor.component.search3;

import org.springframework.stereotype.Component;

@Component
public class OrderSearchSettings
{
    public boolean isAPIEnabled()
    {
        return Boolean.parseBoolean(System.getProperty("storefront.orderSearch", "false"));
    }
}
