// Stand-in for the platform's order initializer: fills a new order from its basket or from the request.
package com.dralelor.beehive.bts.internal.orderprocess;

import com.dralelor.beehive.bts.capi.orderprocess.basket.Basket;
import com.dralelor.beehive.bts.internal.orderprocess.fulfillment.OrderPO;

public interface OrderInitializer
{
    void initialize(OrderPO order, Basket basket);
}
