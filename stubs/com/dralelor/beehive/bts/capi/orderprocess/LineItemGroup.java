// Stand-in for the platform's line item group (a shipment): product and gift certificate line items, their totals
// (no tax calculation here: the tax is zero) and the shipping order made for it.
package com.dralelor.beehive.bts.capi.orderprocess;

import com.dralelor.beehive.core.capi.request.Request;
import com.dralelor.beehive.foundation.quantity.Money;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LineItemGroup
{
    private final String id;
    private final LineItemCtnr ctnr;
    private final List<ProductLineItem> productLineItems = new ArrayList<>();
    private final List<GiftCertificateLineItem> giftCertificateLineItems = new ArrayList<>();
    private String shippingOrderNo;

    LineItemGroup(final String id, final LineItemCtnr ctnr)
    {
        this.id = id;
        this.ctnr = ctnr;
    }

    public String getID()
    {
        return id;
    }

    /** The basket or order that holds the group. */
    LineItemCtnr getLineItemCtnr()
    {
        return ctnr;
    }

    /** Adds a line item of the product; a null price is not available. */
    public ProductLineItem createProductLineItem(final String productID, final int quantity, final BigDecimal price)
    {
        ProductLineItem item = new ProductLineItem(productID, quantity, new Money(ctnr.getCurrencyCode(), price));
        productLineItems.add(item);
        return item;
    }

    public GiftCertificateLineItem createGiftCertificateLineItem(final BigDecimal amount)
    {
        GiftCertificateLineItem item = new GiftCertificateLineItem(new Money(ctnr.getCurrencyCode(), amount));
        giftCertificateLineItems.add(item);
        return item;
    }

    public List<ProductLineItem> getProductLineItems()
    {
        return productLineItems;
    }

    public List<GiftCertificateLineItem> getGiftCertificateLineItems()
    {
        return giftCertificateLineItems;
    }

    /** The sum of the items' prices times quantities and of the gift certificates' amounts. */
    public Money getNetPrice()
    {
        BigDecimal net = BigDecimal.ZERO;
        for (ProductLineItem item : productLineItems)
        {
            if (item.getPrice().isAvailable())
            {
                net = net.add(item.getPrice().getValue().multiply(BigDecimal.valueOf(item.getQuantity())));
            }
        }
        for (GiftCertificateLineItem item : giftCertificateLineItems)
        {
            net = item.getAmount().isAvailable() ? net.add(item.getAmount().getValue()) : net;
        }
        return new Money(ctnr.getCurrencyCode(), net);
    }

    public Money getTax()
    {
        return new Money(ctnr.getCurrencyCode(), BigDecimal.ZERO);
    }

    public Money getGrossPrice()
    {
        return new Money(ctnr.getCurrencyCode(), getNetPrice().getValue().add(getTax().getValue()));
    }

    public String getShippingOrderNo()
    {
        return shippingOrderNo;
    }

    /** Sets the number of the shipping order made for the group; a rolled-back transaction takes it back. */
    public void setShippingOrderNo(final String shippingOrderNo)
    {
        String before = this.shippingOrderNo;
        this.shippingOrderNo = shippingOrderNo;
        Request.onRollback(() -> this.shippingOrderNo = before);
    }
}
