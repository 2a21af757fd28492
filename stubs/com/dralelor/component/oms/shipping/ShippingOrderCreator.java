// Stand-in for the platform's shipping order creator: one shipping order per shipment of a NEW or OPEN order,
// which is then OPEN.
package com.dralelor.component.oms.shipping;

import com.dralelor.beehive.bts.capi.orderprocess.LineItemGroup;
import com.dralelor.beehive.bts.capi.orderprocess.fulfillment.Order;
import com.dralelor.beehive.bts.capi.orderprocess.fulfillment.OrderConstants.OrderStatus;
import com.dralelor.beehive.bts.internal.orderprocess.fulfillment.OrderPO;

import java.util.Collection;

import org.springframework.stereotype.Component;

@Component
public class ShippingOrderCreator
{
    /**
     * Makes a shipping order, numbered after the order and the shipment, for each of the order's shipments when
     * allShipments is true, else for each given shipment, that has none yet.
     */
    public void createShippingOrdersForOrder(final Order order, final boolean allShipments, final Collection<LineItemGroup> shipments)
    {
        OrderPO orderPO = (OrderPO) order;
        if (orderPO.getOrderStatus() != OrderStatus.NEW && orderPO.getOrderStatus() != OrderStatus.OPEN)
        {
            throw new IllegalStateException("Order " + order.getDocumentNo() + " is " + order.getOrderStatus() + ": only NEW or OPEN orders are shipped.");
        }
        for (LineItemGroup shipment : allShipments ? orderPO.getLineItemGroups() : shipments)
        {
            if (shipment.getShippingOrderNo() == null)
            {
                shipment.setShippingOrderNo(order.getDocumentNo() + "-" + shipment.getID());
            }
        }
        orderPO.setOrderStatus(OrderStatus.OPEN);
    }
}
