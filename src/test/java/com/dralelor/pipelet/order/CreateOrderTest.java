/*
 * Runs the Order-Create pipeline, bound to CreateOrder with CreateCustomerNo set to "true", on
 * baskets built in each test, and checks the order it makes, the basket's status, the stock the
 * site's reservation calculator holds and the pipelet's usage meters. Each test opens a storefront
 * request whose session customer owns the baskets; some tests close and reopen the request mid-way
 * to see what the end of a request keeps or undoes. Product ids carry random UUIDs so stock and
 * orders from other tests and runs do not collide.
 */
package com.dralelor.pipelet.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.codahale.metrics.MetricRegistry;
import com.dralelor.beehive.bts.capi.orderprocess.LineItemGroup;
import com.dralelor.beehive.bts.capi.orderprocess.OrderProcessMgr;
import com.dralelor.beehive.bts.capi.orderprocess.basket.Basket;
import com.dralelor.beehive.bts.capi.orderprocess.fulfillment.OrderConstants.OrderStatus;
import com.dralelor.beehive.bts.capi.orderprocess.inventory.ReservationCalculator;
import com.dralelor.beehive.bts.capi.orderprocess.inventory.ReservationCalculatorProvider;
import com.dralelor.beehive.bts.internal.orderprocess.fulfillment.OrderPO;
import com.dralelor.beehive.core.capi.domain.DomainProvider;
import com.dralelor.beehive.core.capi.pipeline.PipeletExecutionException;
import com.dralelor.beehive.core.capi.pipeline.PipelineProcessor;
import com.dralelor.beehive.core.capi.pipeline.PipelineResult;
import com.dralelor.beehive.core.capi.request.Request;
import com.dralelor.beehive.core.capi.request.Session;
import com.dralelor.beehive.core.internal.request.RequestConstants.RequestType;
import com.dralelor.component.foundation.customer.Customer;
import com.dralelor.kernel.Kernel;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class CreateOrderTest
{
    private final OrderProcessMgr process = Kernel.getInstance().getBean(OrderProcessMgr.class);
    private final MetricRegistry metrics = Kernel.getInstance().getBean(MetricRegistry.class);
    /**
     * One customer per test instance serves as the session customer and the basket owner; the
     * order must point to this very object.
     */
    private final Customer customer = new Customer(false, true);
    private final String p1 = "P1-" + UUID.randomUUID();
    private final String p2 = "P2-" + UUID.randomUUID();
    private ReservationCalculator inventory;

    @BeforeEach
    void open()
    {
        // CreateCustomerNo "true" is why the customer has an eight-digit customer number after the
        // order is placed.
        Kernel.getInstance().getBean(PipelineProcessor.class).declare("Order-Create", CreateOrder.class, Map.of("CreateCustomerNo", "true"));
        Request.open("RefArch", RequestType.STOREFRONT, new MockHttpServletRequest(), new MockHttpServletResponse(), new Session(customer, null));
        // Fetched after the request is open, since the site domain is read from it; open() is
        // called again mid-test, which refreshes this field.
        inventory = Kernel.getInstance().getBean(ReservationCalculatorProvider.class)
            .getReservationCalculator(DomainProvider.getInstance().getSiteDomain());
    }

    @AfterEach
    void close()
    {
        // Tests call close() and open() themselves, so by teardown there may be no current
        // request; the guard keeps this from failing.
        if (Request.getCurrent() != null)
        {
            Request.getCurrent().close();
        }
    }

    /** A basket of the session's customer with one shipment holding the given products, two of each, at 10.00. */
    private Basket basket(final String... productIDs)
    {
        // Each item is two units at 10.00, so one shipment of two products comes to a net 40.00.
        Basket basket = process.createBasket(customer, DomainProvider.getInstance().getBasketDomain(), "USD");
        LineItemGroup shipment = basket.createShipment("me");
        for (String productID : productIDs)
        {
            shipment.createProductLineItem(productID, 2, new BigDecimal("10.00"));
        }
        return basket;
    }

    private static PipelineResult run(final Map<String, Object> parameters)
    {
        // Runs the "Create" start node of pipeline "Order" in the site domain.
        return Kernel.getInstance().getBean(PipelineProcessor.class)
            .executePipeline(DomainProvider.getInstance().getSiteDomain(), "Order", "Create", 0, parameters, null, false);
    }

    /**
     * A HashMap is used because orderNo may be null, and Map.of rejects null values.
     */
    private static PipelineResult run(final Basket basket, final String orderNo)
    {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(CreateOrder.DN_BASKET, basket);
        parameters.put(CreateOrder.DN_ORDER_ID, orderNo);
        return run(parameters);
    }

    private long count(final String meter)
    {
        // The registry is shared across tests, so callers read a meter before the run and compare
        // against that count plus one.
        return metrics.meter("api.pipelet.usage.CreateOrder." + meter).getCount();
    }

    @Test
    void placesTheBasketsOrderAndTakesItsItemsOutOfStock()
    {
        // p1 starts with 5 units and p2 has no stock set; ordering two of each leaves p1 at 3 and
        // p2 still null.
        inventory.setStock(p1, 5);
        Basket basket = basket(p1, p2);
        // The reservation expires ten minutes ahead (600000 ms).
        basket.setInventoryReservationExpiry(new Date(System.currentTimeMillis() + 600_000));
        long sequenced = count("OrderNoSequence");

        // No order number is given, so one is taken from the sequence: it has eight digits and the
        // OrderNoSequence meter rises by one.
        PipelineResult result = run(basket, null);

        assertEquals("ok", result.getEndName());
        OrderPO order = assertInstanceOf(OrderPO.class, result.getPipelineDictionary().get(CreateOrder.DN_ORDER));
        // On success the basket is removed from the dictionary.
        assertFalse(result.getPipelineDictionary().containsKey(CreateOrder.DN_BASKET));
        assertEquals(OrderStatus.NEW, order.getOrderStatus());
        assertTrue(order.getDocumentNo().matches("\\d{8}"));
        assertSame(customer, order.getCustomer());
        assertTrue(customer.getCustomerNo().matches("\\d{8}"));
        // Two products, two units each, at 10.00 gives 40.00 for the one shipment.
        assertEquals(new BigDecimal("40.00"), order.getLineItemGroups().get(0).getNetPrice().getValue());
        assertEquals(Basket.STATUS_INVALIDATED, basket.getStatus());
        assertEquals(3, inventory.getStock(p1));
        assertNull(inventory.getStock(p2));
        // The order's reservation date is the finalize date the calculator holds for the order's
        // UUID.
        assertEquals(inventory.getFinalizeDate(order.getUUID()).toDate(), order.getInventoryReservationDate());
        assertEquals(sequenced + 1, count("OrderNoSequence"));

        // Ending the request and opening a new one shows the order and the stock change are kept
        // once the request is over.
        close();
        open();
        assertSame(order, process.getOrder(order.getDocumentNo(), DomainProvider.getInstance().getOrderDomain()));
        assertEquals(3, inventory.getStock(p1));
    }

    @Test
    void theOrderTakesTheNumberGiven()
    {
        String orderNo = "G-" + UUID.randomUUID();
        long provided = count("OrderNoProvided");

        PipelineResult result = run(basket(p1), orderNo);

        // The given number is used as the order's document number, and the OrderNoProvided meter
        // counts it.
        assertEquals(orderNo, ((OrderPO)result.getPipelineDictionary().get(CreateOrder.DN_ORDER)).getDocumentNo());
        assertEquals(provided + 1, count("OrderNoProvided"));
    }

    @Test
    void emptyShipmentsAreDroppedBeforeTheOrderIsMade()
    {
        Basket basket = basket(p1);
        // The second shipment, "gift", has no items; the order has only "me", and the basket loses
        // the empty group too.
        basket.createShipment("gift");

        OrderPO order = (OrderPO)run(basket, null).getPipelineDictionary().get(CreateOrder.DN_ORDER);

        assertEquals(List.of("me"), order.getLineItemGroups().stream().map(LineItemGroup::getID).toList());
        assertEquals(1, basket.getLineItemGroups().size());
    }

    @Test
    void anInvalidBasketEndsAtErrorAndChangesNothing()
    {
        // A basket with no products and one empty shipment is invalid: the run ends at "error"
        // with the basket left in the dictionary, both groups still there, status open and no
        // rollback marked.
        Basket basket = basket();
        basket.createShipment("gift");

        PipelineResult result = run(basket, null);

        assertEquals("error", result.getEndName());
        assertSame(basket, result.getPipelineDictionary().get(CreateOrder.DN_BASKET));
        assertEquals(2, basket.getLineItemGroups().size());
        assertEquals(Basket.STATUS_OPEN, basket.getStatus());
        assertFalse(Request.getCurrent().isTransactionRollbackOnly());
    }

    @Test
    void noBasketThrows()
    {
        // Without a basket the pipelet throws, and its message names the missing 'Basket' entry.
        PipelineResult result = run(Map.of());

        assertInstanceOf(PipeletExecutionException.class, result.getException());
        assertTrue(result.getException().getMessage().contains("'Basket'"));
    }

    @Test
    void anItemNotAvailableEndsAtErrorAndTheRequestsEndUndoesTheOrder()
    {
        // The other basket reserves p1 against a stock of 3, and closing the request keeps that
        // reservation, so the new basket's p1 cannot be had.
        inventory.setStock(p1, 3);
        Basket other = basket(p1);
        other.setInventoryReservationExpiry(new Date(System.currentTimeMillis() + 600_000));
        inventory.reserveCompletely(other);
        close();
        open();
        Basket basket = basket(p2, p1);
        String orderNo = "N-" + UUID.randomUUID();

        PipelineResult result = run(basket, orderNo);

        assertEquals("error", result.getEndName());
        assertSame(basket, result.getPipelineDictionary().get(CreateOrder.DN_BASKET));
        // The request is marked rollback-only, so closing it undoes the order: after reopening
        // there is no order of that number, the basket is open and p1 still has 3.
        assertTrue(Request.getCurrent().isTransactionRollbackOnly());
        close();
        open();
        assertNull(process.getOrder(orderNo, DomainProvider.getInstance().getOrderDomain()));
        assertEquals(Basket.STATUS_OPEN, basket.getStatus());
        assertEquals(3, inventory.getStock(p1));
    }
}
