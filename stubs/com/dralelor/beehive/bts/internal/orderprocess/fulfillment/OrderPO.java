// Stand-in for the platform's order: a numbered copy of a basket's line items in an order domain, with its state.
package com.dralelor.beehive.bts.internal.orderprocess.fulfillment;

import com.dralelor.beehive.bts.capi.orderprocess.LineItemCtnr;
import com.dralelor.beehive.bts.capi.orderprocess.fulfillment.Order;
import com.dralelor.beehive.bts.capi.orderprocess.fulfillment.OrderConstants.OrderStatus;
import com.dralelor.beehive.core.capi.domain.Domain;
import com.dralelor.beehive.core.capi.request.Request;

import java.util.Date;

public class OrderPO extends LineItemCtnr implements Order
{
    private final String documentNo;
    private OrderStatus orderStatus = OrderStatus.CREATED;
    private Date inventoryReservationDate;

    public OrderPO(final Domain domain, final String documentNo, final String currencyCode)
    {
        super(domain, null, currencyCode);
        this.documentNo = documentNo;
    }

    @Override
    public String getDocumentNo()
    {
        return documentNo;
    }

    /** The order number, as queries name it. */
    public String getOrderNo()
    {
        return documentNo;
    }

    @Override
    public int getStatus()
    {
        return orderStatus.getStatus();
    }

    @Override
    public OrderStatus getOrderStatus()
    {
        return orderStatus;
    }

    /** Sets the state; a rolled-back transaction takes it back. */
    public void setOrderStatus(final OrderStatus orderStatus)
    {
        OrderStatus before = this.orderStatus;
        this.orderStatus = orderStatus;
        Request.onRollback(() -> this.orderStatus = before);
    }

    /** Not exported (0): no export runs in this stand-in. */
    @Override
    public int getExportStatus()
    {
        return 0;
    }

    @Override
    public String getCustomerNo()
    {
        return getCustomer() == null ? null : getCustomer().getCustomerNo();
    }

    public Date getInventoryReservationDate()
    {
        return inventoryReservationDate;
    }

    @Override
    public void setInventoryReservationDate(final Date date)
    {
        this.inventoryReservationDate = date;
    }

    @Override
    public String toString()
    {
        return "Order " + documentNo + " (" + orderStatus + ", customer no " + getCustomerNo() + ") " + super.toString();
    }
}
