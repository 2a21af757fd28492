// Stand-in for the platform's order: what callers read of an order made from a basket.
package com.dralelor.beehive.bts.capi.orderprocess.fulfillment;

import java.util.Date;

public interface Order
{
    String getUUID();

    /** The order number. */
    String getDocumentNo();

    /** The code of the order's state. */
    int getStatus();

    OrderConstants.OrderStatus getOrderStatus();

    int getExportStatus();

    String getCustomerNo();

    String getCurrencyCode();

    void setInventoryReservationDate(Date date);
}
