// Stand-in for the platform's customer basket access: a lookup sets the basket's last access time to now.
package com.dralelor.beehive.bts.capi.orderprocess.basket;

import java.util.Date;

public class CustomerBasketAccessImpl implements CustomerBasketAccess
{
    @Override
    public void touch(final Basket basket)
    {
        basket.setLastAccessTime(new Date());
    }
}
