// Stand-in for the platform's inventory of a site: stock per product (a product with no stock record is not
// limited), the baskets' reservations and the orders' finalize dates; a rolled-back transaction undoes each change.
package com.dralelor.beehive.bts.capi.orderprocess.inventory;

import com.dralelor.beehive.bts.capi.orderprocess.LineItemGroup;
import com.dralelor.beehive.bts.capi.orderprocess.OrderProcessMgr;
import com.dralelor.beehive.bts.capi.orderprocess.ProductLineItem;
import com.dralelor.beehive.bts.capi.orderprocess.basket.Basket;
import com.dralelor.beehive.bts.internal.orderprocess.inventory.ItemNotAvailableException;
import com.dralelor.beehive.core.capi.domain.DomainProvider;
import com.dralelor.beehive.core.capi.request.Request;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import org.joda.time.DateTime;

public class ReservationCalculator
{
    private final OrderProcessMgr orderProcessMgr;
    private final Map<String, Integer> stock = new HashMap<>();
    /** Per basket UUID, the reserved quantity per product. */
    private final Map<String, Map<String, Integer>> reservations = new HashMap<>();
    private final Map<String, DateTime> finalizeDates = new HashMap<>();

    ReservationCalculator(final OrderProcessMgr orderProcessMgr)
    {
        this.orderProcessMgr = orderProcessMgr;
    }

    /** Sets the product's stock: the host's part calls it. */
    public synchronized void setStock(final String productID, final int quantity)
    {
        stock.put(productID, quantity);
    }

    /** The product's stock, null when it is not limited. */
    public synchronized Integer getStock(final String productID)
    {
        return stock.get(productID);
    }

    /** The date of the order's inventory transaction. */
    public synchronized DateTime getFinalizeDate(final String orderUUID)
    {
        return finalizeDates.get(orderUUID);
    }

    /** Reserves the basket's quantities in place of its earlier reservation, or throws when stock is short. */
    public synchronized void reserveCompletely(final Basket basket)
    {
        Map<String, Integer> quantities = quantities(basket);
        checkAvailable(basket.getUUID(), quantities);
        change(reservations, basket.getUUID(), quantities);
    }

    /**
     * Takes the basket's reserved, or else current, quantities out of stock for the order and records the date, or
     * throws when stock is short; whether the order is exported does not matter here.
     */
    public synchronized void executeFinalize(final String basketUUID, final String orderUUID, final DateTime date, final boolean exported)
    {
        Map<String, Integer> quantities = reservations.get(basketUUID);
        if (quantities == null)
        {
            quantities = quantities(Optional.ofNullable(orderProcessMgr.getBasket(DomainProvider.getInstance().getBasketDomain(), basketUUID))
                .orElseThrow());
        }
        checkAvailable(basketUUID, quantities);
        change(reservations, basketUUID, null);
        quantities.forEach((productID, quantity) -> {
            if (stock.containsKey(productID))
            {
                change(stock, productID, stock.get(productID) - quantity);
            }
        });
        change(finalizeDates, orderUUID, date);
    }

    private static Map<String, Integer> quantities(final Basket basket)
    {
        Map<String, Integer> quantities = new LinkedHashMap<>();
        for (LineItemGroup group : basket.getLineItemGroups())
        {
            for (ProductLineItem item : group.getProductLineItems())
            {
                quantities.merge(item.getProductID(), item.getQuantity(), Integer::sum);
            }
        }
        return quantities;
    }

    /** Throws for the first limited product whose stock, less the other baskets' reservations, is short. */
    private void checkAvailable(final String basketUUID, final Map<String, Integer> quantities)
    {
        quantities.forEach((productID, quantity) -> {
            if (stock.containsKey(productID))
            {
                int left = stock.get(productID) - reservations.entrySet().stream().filter(r -> !r.getKey().equals(basketUUID))
                    .mapToInt(r -> r.getValue().getOrDefault(productID, 0)).sum();
                if (left < quantity)
                {
                    throw new ItemNotAvailableException("Product " + productID + " is not available in quantity " + quantity + ": " + left + " left.");
                }
            }
        });
    }

    /** Puts the value, or removes the key for null; a rolled-back transaction puts the earlier value back. */
    private static <V> void change(final Map<String, V> map, final String key, final V value)
    {
        V before = value == null ? map.remove(key) : map.put(key, value);
        Request.onRollback(() -> {
            if (before == null)
            {
                map.remove(key);
            }
            else
            {
                map.put(key, before);
            }
        });
    }
}
