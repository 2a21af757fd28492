package dw.order;

import com.dralelor.core.script.capi.adapter.Adapter2;
import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;

/**
 * An order, as scripts see it.
 */
public class Order extends Adapter2<com.dralelor.beehive.bts.capi.orderprocess.fulfillment.Order, Order.Factory> {

    /**
     * The export status of an order that has been exported.
     */
    public static final int EXPORT_STATUS_EXPORTED = 1;

    private Order(final Order.Factory factory, final com.dralelor.beehive.bts.capi.orderprocess.fulfillment.Order internal) {
        super(factory, internal);
    }

    /**
     * Returns the order number.
     *
     * @return the order number.
     */
    public String getOrderNo() {
        // The order number is the wrapped order's document number.
        return this.impl.getDocumentNo();
    }

    /**
     * Returns the code of the order's state.
     *
     * @return the status code.
     */
    public int getStatus() {
        // The raw status code of the wrapped order, with no mapping.
        return this.impl.getStatus();
    }

    /**
     * The only way to get an Order, since its constructor is private.
     */
    public static class Factory extends SimpleAdapterFactory<Order, com.dralelor.beehive.bts.capi.orderprocess.fulfillment.Order> {
        public Order ctor(final com.dralelor.beehive.bts.capi.orderprocess.fulfillment.Order internal) {
            return new Order(this, internal);
        }
    }
}
