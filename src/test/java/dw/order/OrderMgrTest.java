/*
 * Tests OrderMgr's static operations: creating orders from baskets, finding them by number, query
 * and search, moving them between statuses, and numbering them. Each test runs in a fresh
 * storefront request for RefArch. Its session holds one customer with a random customer number, so
 * customerNo filters match only that test's orders. Orders come from baskets with one shipment
 * "me" and one P1 line and start in status CREATED. Each state change is checked against the
 * status it leaves behind, or against the error Status it returns from the wrong state. Closing
 * and reopening the request shows what outlives it.
 */
package dw.order;

import static org.junit.jupiter.api.Assertions.*;

import com.dralelor.beehive.bts.capi.orderprocess.LineItemGroup;
import com.dralelor.beehive.bts.capi.orderprocess.OrderProcessMgr;
import com.dralelor.beehive.bts.capi.orderprocess.fulfillment.OrderConstants.OrderStatus;
import com.dralelor.beehive.bts.internal.orderprocess.fulfillment.OrderPO;
import com.dralelor.beehive.core.capi.common.CreateException;
import com.dralelor.beehive.core.capi.domain.DomainProvider;
import com.dralelor.beehive.core.capi.request.Request;
import com.dralelor.beehive.core.capi.request.Session;
import com.dralelor.beehive.core.internal.request.RequestConstants.RequestType;
import com.dralelor.component.foundation.customer.Customer;
import com.dralelor.kernel.Kernel;

import dw.system.Status;
import dw.util.Map;
import dw.util.SeekableIterator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class OrderMgrTest {

    /**
     * The numeric code of CREATED, because Order.getStatus() and the query parameters carry
     * statuses as ints.
     */
    private static final int CREATED = OrderStatus.CREATED.getStatus();

    private final OrderProcessMgr process = Kernel.getInstance().getBean(OrderProcessMgr.class);
    /**
     * One Customer per test instance, renumbered in open() before the request starts.
     */
    private final Customer customer = new Customer(false, true);

    @BeforeEach
    void open() {
        // A random number keeps orders from earlier tests, which outlive their requests, out of
        // this test's customerNo queries.
        customer.setCustomerNo(UUID.randomUUID().toString());
        open("RefArch");
    }

    @AfterEach
    void close() {
        // A test may close and reopen the request itself, so only whichever request is current at
        // the end is closed here.
        if (Request.getCurrent() != null) {
            Request.getCurrent().close();
        }
    }

    private Request open(final String site) {
        // Each session is new but holds the same customer, so orders from an earlier request still
        // match this customer.
        return Request.open(site, RequestType.STOREFRONT, new MockHttpServletRequest(), new MockHttpServletResponse(), new Session(customer, null));
    }

    private Basket basket(final BigDecimal price) {
        com.dralelor.beehive.bts.capi.orderprocess.basket.Basket basket =
            process.createBasket(customer, DomainProvider.getInstance().getBasketDomain(), "USD");
        // Two units give a net price of twice the given price, for example 20.00 for 10.00; a null
        // price makes a basket that createOrder rejects.
        basket.createShipment("me").createProductLineItem("P1", 2, price);
        // OrderMgr takes the dw wrapper, made through the kernel's Basket.Factory.
        return Kernel.getInstance().getBean(Basket.Factory.class).wrap(basket);
    }

    private Order order() throws CreateOrderException {
        return OrderMgr.createOrder(basket(new BigDecimal("10.00")));
    }

    /**
     * Drains the iterator in the order it yields, so the list shows the sort the query applied.
     */
    private static List<String> orderNos(final SeekableIterator orders) {
        List<String> orderNos = new ArrayList<>();
        while (orders.hasNext()) {
            orderNos.add(((Order) orders.next()).getOrderNo());
        }
        return orderNos;
    }

    @Test
    void createOrderCopiesTheBasketIntoANewOrder() throws Exception {
        Order order = order();
        // The implementation is cast to OrderPO to read the copied customer and line items.
        OrderPO po = (OrderPO) order.__impl();
        assertEquals(CREATED, order.getStatus());
        assertSame(customer, po.getCustomer());
        // 2 × 10.00 gives 20.00 net on the only shipment.
        assertEquals(new BigDecimal("20.00"), po.getLineItemGroups().get(0).getNetPrice().getValue());

        String orderNo = "G-" + UUID.randomUUID();
        // An order number passed in is used as given instead of a generated one; the random part
        // keeps it from clashing with existing orders.
        assertEquals(orderNo, OrderMgr.createOrder(basket(BigDecimal.ONE), orderNo).getOrderNo());
    }

    @Test
    void getOrderFindsTheOrderOfTheSitesOrderDomainAfterTheRequest() throws Exception {
        String orderNo = order().getOrderNo();
        // Closing ends the request that created the order, so finding it in a new request shows
        // that it was kept.
        close();
        open("RefArch");
        assertEquals(orderNo, OrderMgr.getOrder(orderNo).getOrderNo());
        close();
        open("OtherSite");
        // Looked up from OtherSite, the same number gives null, because that site's order domain
        // does not hold it.
        assertNull(OrderMgr.getOrder(orderNo));
    }

    @Test
    void queriesMatchEveryConditionAndSort() throws Exception {
        String a = order().getOrderNo();
        String b = order().getOrderNo();
        Order placed = order();
        // Placing moves this order to NEW, so the status filter below leaves it out.
        OrderMgr.placeOrder(placed);
        String no = customer.getCustomerNo();

        // {0} and {1} bind to the trailing arguments by position; b was created after a and the
        // descending sort puts it first, which requires order numbers to grow with each creation.
        assertEquals(List.of(b, a), orderNos(OrderMgr.queryOrders("customerNo = {0} AND status = {1}", "orderNo desc", no, CREATED)));
        // Placeholder numbers refer to argument positions rather than to the order they appear in,
        // and the lower-case keyword and is accepted.
        assertEquals(b, OrderMgr.queryOrder("orderNo = {1} and customerNo = {0}", no, b).getOrderNo());
        // A query with no match gives null rather than an exception.
        assertNull(OrderMgr.queryOrder("orderNo = {0}", "none"));
        Map query = Kernel.getInstance().getBean(Map.Factory.class).wrap(java.util.Map.of("customerNo", no));
        // The map form filters on its single customerNo entry; sorting by status first puts the
        // two CREATED orders before the placed one, so the expected list holds only if status
        // sorts CREATED before NEW.
        assertEquals(List.of(a, b, placed.getOrderNo()), orderNos(OrderMgr.queryOrders(query, "status asc, orderNo asc")));
    }

    @Test
    void searchesGoThroughTheSearchClientWhenTheSettingEnablesIt() throws Exception {
        Order order = order();
        String uuid = ((OrderPO) order.__impl()).getUUID();
        String no = customer.getCustomerNo();
        Map query = Kernel.getInstance().getBean(Map.Factory.class).wrap(java.util.Map.of("customerNo", no));
        // With the setting off, searchOrder answers a UUID condition, which the search index
        // cannot do, as the end of the test shows.
        assertEquals(order.getOrderNo(), OrderMgr.searchOrder("UUID = {0}", uuid).getOrderNo());

        // The setting routes searches through the search client; the finally block clears it so
        // other tests get the default.
        System.setProperty("storefront.orderSearch", "true");
        try {
            Order other = order();
            // Both of this customer's orders come back, the later-created one first.
            assertEquals(List.of(other.getOrderNo(), order.getOrderNo()), orderNos(OrderMgr.searchOrders("customerNo = {0}", "orderNo desc", no)));
            assertEquals(List.of(order.getOrderNo(), other.getOrderNo()), orderNos(OrderMgr.searchOrders(query, "orderNo asc")));
            assertEquals(other.getOrderNo(), OrderMgr.searchOrder("orderNo = {0}", other.getOrderNo()).getOrderNo());
            List<Object> processed = new ArrayList<>();
            // The callback receives each match as args[0], so it runs twice for this customer's
            // two orders.
            OrderMgr.processOrders(args -> processed.add(((Order) args[0]).getOrderNo()), "customerNo = {0}", no);
            assertEquals(2, processed.size());
            // the search index holds no UUID
            assertThrows(IllegalArgumentException.class, () -> OrderMgr.searchOrder("UUID = {0}", uuid));
        } finally {
            System.clearProperty("storefront.orderSearch");
        }
    }

    @Test
    void placeOrderMakesACreatedOrderNew() throws Exception {
        Order order = order();
        // Success is a Status that is not an error, and the order goes from CREATED to NEW.
        assertFalse(OrderMgr.placeOrder(order).isError());
        assertEquals(OrderStatus.NEW.getStatus(), order.getStatus());
    }

    @Test
    void failOrderAndItsUndo() throws Exception {
        Order order = order();
        // Failing a CREATED order makes it FAILED, and undoing the failure returns it to CREATED.
        assertFalse(OrderMgr.failOrder(order).isError());
        assertEquals(OrderStatus.FAILED.getStatus(), order.getStatus());
        assertFalse(OrderMgr.undoFailOrder(order).isError());
        assertEquals(CREATED, order.getStatus());
    }

    @Test
    void cancelOrderAndItsUndo() throws Exception {
        Order order = order();
        OrderMgr.placeOrder(order);
        // Cancelling a placed order, which is NEW, makes it CANCELLED; undoing gives OPEN, not the
        // NEW it had before.
        assertFalse(OrderMgr.cancelOrder(order).isError());
        assertEquals(OrderStatus.CANCELLED.getStatus(), order.getStatus());
        assertFalse(OrderMgr.undoCancelOrder(order).isError());
        assertEquals(OrderStatus.OPEN.getStatus(), order.getStatus());
    }

    @Test
    void stateChangesFromTheWrongStateAreRefused() throws Exception {
        Order order = order();
        // A null order gives an error Status with a fixed message rather than an exception.
        assertEquals("Unable to undo fail order.", OrderMgr.undoFailOrder(null).getMessage());
        Status status = OrderMgr.cancelOrder(order);
        assertTrue(status.isError());
        // The message names the order's current status, here CREATED, which cancel does not
        // accept.
        assertTrue(status.getMessage().contains("is CREATED"), status.getMessage());
        assertTrue(OrderMgr.undoCancelOrder(order).isError());
        assertTrue(OrderMgr.undoFailOrder(order).isError());
        // Shipping orders need a placed order, so a CREATED one is refused.
        assertTrue(OrderMgr.createShippingOrders(order).isError());

        OrderMgr.placeOrder(order);
        // Placing an order that is already NEW is refused with a fixed message.
        assertEquals("Unable to place order.", OrderMgr.placeOrder(order).getMessage());
        assertTrue(OrderMgr.failOrder(order).getMessage().contains("is NEW"));
        // The refused fail leaves the status as it was.
        assertEquals(OrderStatus.NEW.getStatus(), order.getStatus());
    }

    @Test
    void createShippingOrdersMakesOnePerShipmentAndOpensTheOrder() throws Exception {
        Order order = order();
        OrderMgr.placeOrder(order);
        assertFalse(OrderMgr.createShippingOrders(order).isError());
        assertEquals(OrderStatus.OPEN.getStatus(), order.getStatus());
        LineItemGroup shipment = ((OrderPO) order.__impl()).getLineItemGroups().get(0);
        // A shipment's shipping order number is the order number, a hyphen and the shipment id; an
        // order numbered 00001 with shipment "me" gets 00001-me.
        assertEquals(order.getOrderNo() + "-me", shipment.getShippingOrderNo());
    }

    @Test
    void orderNumbersAreNewOnEachCall() {
        // Back-to-back calls give different values for both the order number and the sequence
        // number.
        assertNotEquals(OrderMgr.createOrderNo(), OrderMgr.createOrderNo());
        assertNotEquals(OrderMgr.createOrderSequenceNo(), OrderMgr.createOrderSequenceNo());
    }

    @Test
    void describeOrderGivesTheOrderTypeDefinition() {
        assertEquals("Order", OrderMgr.describeOrder().getID());
    }

    @Test
    void anInvalidBasketGivesCreateOrderException() {
        // A basket whose line has a null price cannot become an order.
        assertThrows(CreateOrderException.class, () -> OrderMgr.createOrder(basket(null)));
        Basket basket = basket(BigDecimal.TEN);
        // Invalidating the basket's implementation also makes it unusable for an order.
        process.invalidateBasket((com.dralelor.beehive.bts.capi.orderprocess.basket.Basket) basket.__impl());
        assertThrows(CreateOrderException.class, () -> OrderMgr.createOrder(basket));
        // These failures leave the request's transaction able to commit, unlike the reused-number
        // case below.
        assertFalse(Request.getCurrent().isTransactionRollbackOnly());
    }

    @Test
    void aReusedOrderNumberFailsAndTheRequestsEndUndoesItsOrders() throws Exception {
        Order order = order();
        Basket basket = basket(BigDecimal.ONE);
        // A number that is already taken fails with CreateException rather than
        // CreateOrderException.
        assertThrows(CreateException.class, () -> OrderMgr.createOrder(basket, order.getOrderNo()));
        // That failure marks the whole request transaction rollback-only.
        assertTrue(Request.getCurrent().isTransactionRollbackOnly());
        close();
        open("RefArch");
        // As a result, the order created earlier in the same request is gone once the request
        // ends.
        assertNull(OrderMgr.getOrder(order.getOrderNo()));
    }
}
