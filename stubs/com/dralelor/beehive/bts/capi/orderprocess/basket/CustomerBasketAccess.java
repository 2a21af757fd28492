// Stand-in for the platform's customer basket access: what a lookup of the customer's basket does to the basket.
package com.dralelor.beehive.bts.capi.orderprocess.basket;

public interface CustomerBasketAccess
{
    void touch(Basket basket);
}
