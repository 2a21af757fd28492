// Stand-in for the platform's basket touch behaviour: the session's dictionary holds the current basket's ID.
package com.dralelor.beehive.bts.capi.orderprocess.basket;

import com.dralelor.beehive.core.capi.request.Session;

public final class BasketTouchBehavior
{
    /** The session dictionary's key of the current basket's ID. */
    public static final String BASKET_ID = "BasketID";

    private BasketTouchBehavior()
    {
    }

    public static void writeBasketIDToSessionDict(final Basket basket, final Session session)
    {
        session.getDictionary().put(BASKET_ID, basket.getUUID());
    }
}
