// Stand-in for the platform's product line item: a quantity of a product at a unit price.
package com.dralelor.beehive.bts.capi.orderprocess;

import com.dralelor.beehive.foundation.quantity.Money;

public class ProductLineItem
{
    private final String productID;
    private final int quantity;
    private final Money price;

    public ProductLineItem(final String productID, final int quantity, final Money price)
    {
        this.productID = productID;
        this.quantity = quantity;
        this.price = price;
    }

    public String getProductID()
    {
        return productID;
    }

    public int getQuantity()
    {
        return quantity;
    }

    /** The unit price. */
    public Money getPrice()
    {
        return price;
    }
}
