// Stand-in for the platform's order initializers: an order's customer from the request's session or from the basket.
package com.dralelor.beehive.bts.capi.orderprocess;

import com.dralelor.beehive.bts.internal.orderprocess.OrderInitializer;
import com.dralelor.beehive.core.capi.request.Request;

public final class OrderInitializers
{
    private OrderInitializers()
    {
    }

    /** Takes the customer of the current request's session. */
    public static OrderInitializer fromSession()
    {
        return (order, basket) -> order.setCustomer(Request.getCurrent().getSession().getCustomer());
    }

    /** Takes the basket's customer. */
    public static OrderInitializer fromBasket()
    {
        return (order, basket) -> order.setCustomer(basket.getCustomer());
    }
}
