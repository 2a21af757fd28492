// Stand-in for the platform's basket validator: a basket may become an order when it is open, has a customer and
// at least one product line item, and each item has a quantity above 0 and a price.
package com.dralelor.beehive.bts.internal.orderprocess;

import com.dralelor.beehive.bts.capi.orderprocess.LineItemGroup;
import com.dralelor.beehive.bts.capi.orderprocess.ProductLineItem;
import com.dralelor.beehive.bts.capi.orderprocess.basket.Basket;

import org.springframework.stereotype.Component;

@Component
public class BasketValidator
{
    public boolean isBasketValid(final Basket basket)
    {
        if (basket.getStatus() != Basket.STATUS_OPEN || basket.getCustomer() == null)
        {
            return false;
        }
        int items = 0;
        for (LineItemGroup group : basket.getLineItemGroups())
        {
            for (ProductLineItem item : group.getProductLineItems())
            {
                if (item.getQuantity() <= 0 || !item.getPrice().isAvailable())
                {
                    return false;
                }
                items++;
            }
        }
        return items > 0;
    }
}
