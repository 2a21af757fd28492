/*
 * Script view of the bts basket. The constructor is private and there is no public one, so every
 * wrapper comes from the nested Factory; callers reach the wrapped basket through __impl, as
 * Storefront does when it adds a shipment.
 */
package dw.order;

import com.dralelor.core.script.capi.adapter.Adapter2;
import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;

/**
 * A basket, as scripts see it.
 */
public class Basket extends Adapter2<com.dralelor.beehive.bts.capi.orderprocess.basket.Basket, Basket.Factory> {

    private Basket(final Basket.Factory factory, final com.dralelor.beehive.bts.capi.orderprocess.basket.Basket internal) {
        super(factory, internal);
    }

    public static class Factory extends SimpleAdapterFactory<Basket, com.dralelor.beehive.bts.capi.orderprocess.basket.Basket> {
        public Basket ctor(final com.dralelor.beehive.bts.capi.orderprocess.basket.Basket internal) {
            return new Basket(this, internal);
        }
    }
}
