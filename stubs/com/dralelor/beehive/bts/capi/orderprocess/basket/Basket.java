// Stand-in for the platform's basket: a customer's line items in a currency, open (status 0) until it is
// invalidated, maybe an agent's, maybe with an inventory reservation expiry.
package com.dralelor.beehive.bts.capi.orderprocess.basket;

import com.dralelor.beehive.bts.capi.orderprocess.LineItemCtnr;
import com.dralelor.beehive.core.capi.domain.Domain;
import com.dralelor.beehive.core.capi.request.Request;
import com.dralelor.component.foundation.customer.Customer;

import java.util.Date;

public class Basket extends LineItemCtnr
{
    public static final int STATUS_OPEN = 0;
    public static final int STATUS_INVALIDATED = 1;

    private int status = STATUS_OPEN;
    private boolean agentBasket;
    private Date inventoryReservationExpiry;
    private Date lastAccessTime = new Date();

    public Basket(final Domain domain, final Customer customer, final String currencyCode)
    {
        super(domain, customer, currencyCode);
    }

    public int getStatus()
    {
        return status;
    }

    /** Sets the status; a rolled-back transaction takes it back. */
    public void setStatus(final int status)
    {
        int before = this.status;
        this.status = status;
        Request.onRollback(() -> this.status = before);
    }

    public boolean isAgentBasket()
    {
        return agentBasket;
    }

    public void setAgentBasket(final boolean agentBasket)
    {
        this.agentBasket = agentBasket;
    }

    public Date getInventoryReservationExpiry()
    {
        return inventoryReservationExpiry;
    }

    public void setInventoryReservationExpiry(final Date inventoryReservationExpiry)
    {
        this.inventoryReservationExpiry = inventoryReservationExpiry;
    }

    public Date getLastAccessTime()
    {
        return lastAccessTime;
    }

    public void setLastAccessTime(final Date lastAccessTime)
    {
        this.lastAccessTime = lastAccessTime;
    }

    @Override
    public String toString()
    {
        return "Basket " + getUUID() + " (status " + status + ") " + super.toString();
    }
}
