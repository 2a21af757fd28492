// Stand-in for the platform's line item container, the common part of baskets and orders: customer, currency and
// line item groups (shipments).
package com.dralelor.beehive.bts.capi.orderprocess;

import com.dralelor.beehive.core.capi.domain.Domain;
import com.dralelor.beehive.core.capi.request.Request;
import com.dralelor.component.foundation.customer.Customer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class LineItemCtnr
{
    private final String uuid = UUID.randomUUID().toString();
    private final Domain domain;
    private final String currencyCode;
    private final List<LineItemGroup> lineItemGroups = new ArrayList<>();
    private Customer customer;

    protected LineItemCtnr(final Domain domain, final Customer customer, final String currencyCode)
    {
        this.domain = domain;
        this.customer = customer;
        this.currencyCode = currencyCode;
    }

    public String getUUID()
    {
        return uuid;
    }

    public Domain getDomain()
    {
        return domain;
    }

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    public Customer getCustomer()
    {
        return customer;
    }

    public void setCustomer(final Customer customer)
    {
        this.customer = customer;
    }

    /** Adds an empty shipment. */
    public LineItemGroup createShipment(final String id)
    {
        LineItemGroup group = new LineItemGroup(id, this);
        lineItemGroups.add(group);
        return group;
    }

    /** A copy of the groups, so that a caller may remove groups while it walks them. */
    public List<LineItemGroup> getLineItemGroups()
    {
        return new ArrayList<>(lineItemGroups);
    }

    /** Removes the group with its line items; a rolled-back transaction puts it back. */
    void removeLineItemGroup(final LineItemGroup group)
    {
        int index = lineItemGroups.indexOf(group);
        if (lineItemGroups.remove(group))
        {
            Request.onRollback(() -> lineItemGroups.add(index, group));
        }
    }

    /** Adds copies of the other container's groups with their line items. */
    protected void copyLineItemGroups(final LineItemCtnr other)
    {
        for (LineItemGroup group : other.lineItemGroups)
        {
            LineItemGroup copy = createShipment(group.getID());
            for (ProductLineItem item : group.getProductLineItems())
            {
                copy.createProductLineItem(item.getProductID(), item.getQuantity(), item.getPrice().getValue());
            }
            for (GiftCertificateLineItem item : group.getGiftCertificateLineItems())
            {
                copy.createGiftCertificateLineItem(item.getAmount().getValue());
            }
        }
    }

    /** The product line items and the currency, for example "[2 x P1 at 10.00, 1 x P2 at 5.50] USD". */
    @Override
    public String toString()
    {
        StringBuilder items = new StringBuilder();
        for (LineItemGroup group : lineItemGroups)
        {
            for (ProductLineItem item : group.getProductLineItems())
            {
                items.append(items.length() == 0 ? "" : ", ").append(item.getQuantity()).append(" x ").append(item.getProductID())
                    .append(" at ").append(item.getPrice().getValue());
            }
        }
        return "[" + items + "] " + currencyCode;
    }
}
