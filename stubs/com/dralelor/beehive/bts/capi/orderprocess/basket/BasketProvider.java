// Stand-in for the platform's basket provider: finds, touches and creates baskets of the order process's store
// for the current session.
package com.dralelor.beehive.bts.capi.orderprocess.basket;

import com.dralelor.beehive.bts.capi.orderprocess.OrderProcessMgr;
import com.dralelor.beehive.core.capi.currency.CurrencyMgr;
import com.dralelor.beehive.core.capi.domain.Domain;
import com.dralelor.beehive.core.capi.request.Session;
import com.dralelor.beehive.core.capi.request.SessionMgr;
import com.dralelor.component.foundation.customer.Customer;

import java.util.Comparator;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("basketTouchProvider")
public class BasketProvider
{
    @Autowired
    private OrderProcessMgr orderProcessMgr;

    @Autowired
    private SessionMgr sessionMgr;

    @Autowired
    private CurrencyMgr currencyMgr;

    /** The domain's basket of that ID, or null. */
    public Basket getBasket(final Domain domain, final String uuid)
    {
        return orderProcessMgr.getBasket(domain, uuid);
    }

    /**
     * A registered customer's open basket from an earlier session: the last accessed of the customer's open baskets
     * whose ID the current session's dictionary does not hold; null for a guest.
     */
    public Basket getStoredBasket(final Customer customer, final Domain domain)
    {
        if (customer.isAnonymous())
        {
            return null;
        }
        Object currentID = sessionMgr.getCurrentSession().getDictionary().get(BasketTouchBehavior.BASKET_ID);
        return lastAccessed(openBaskets(customer, domain).filter(b -> !b.getUUID().equals(currentID)));
    }

    /** A new open basket of the customer in the site's currency, written to the session as its current basket. */
    public Basket createBasket(final Customer customer, final Domain domain)
    {
        Basket basket = orderProcessMgr.createBasket(customer, domain, currencyMgr.getSiteCurrency(domain.getSite()).getMnemonic());
        BasketTouchBehavior.writeBasketIDToSessionDict(basket, sessionMgr.getCurrentSession());
        return basket;
    }

    /**
     * The current basket: the open basket whose ID the session's dictionary holds, else the customer's last accessed
     * open basket in the domain, which becomes the session's; touched through the access. Null when there is none.
     */
    public Basket getBasket(final Customer customer, final Domain domain, final CustomerBasketAccess access)
    {
        Session session = sessionMgr.getCurrentSession();
        Basket basket = getBasket(domain, (String) session.getDictionary().get(BasketTouchBehavior.BASKET_ID));
        if (basket == null || basket.getStatus() != Basket.STATUS_OPEN)
        {
            basket = lastAccessed(openBaskets(customer, domain));
        }
        if (basket != null)
        {
            access.touch(basket);
            BasketTouchBehavior.writeBasketIDToSessionDict(basket, session);
        }
        return basket;
    }

    private Stream<Basket> openBaskets(final Customer customer, final Domain domain)
    {
        return orderProcessMgr.getBaskets(domain).stream()
            .filter(b -> b.getCustomer() == customer && b.getStatus() == Basket.STATUS_OPEN);
    }

    private static Basket lastAccessed(final Stream<Basket> baskets)
    {
        return baskets.max(Comparator.comparing(Basket::getLastAccessTime)).orElse(null);
    }
}
