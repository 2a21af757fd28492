/*
 * Tests BasketMgrImpl's basket lookup, basket creation and authorization against kernel beans.
 * Each case opens a storefront request for site RefArch with a chosen customer and, for agent
 * cases, a user. Most baskets are made straight through OrderProcessMgr, so the manager is checked
 * on baskets it did not create. Its wrapped results are unwrapped with impl() so identity can be
 * compared. The open request is thread-wide state: open() closes any earlier request first and the
 * after-each hook closes the last one, so a test can switch sessions midway and no request
 * outlives its test.
 */
package dw.order;

import static org.junit.jupiter.api.Assertions.*;

import com.dralelor.beehive.bts.capi.orderprocess.OrderProcessMgr;
import com.dralelor.beehive.bts.capi.orderprocess.basket.BasketTouchBehavior;
import com.dralelor.beehive.core.capi.domain.DomainProvider;
import com.dralelor.beehive.core.capi.request.Request;
import com.dralelor.beehive.core.capi.request.Session;
import com.dralelor.beehive.core.capi.user.User;
import com.dralelor.beehive.core.internal.request.RequestConstants.RequestType;
import com.dralelor.component.foundation.acl.AccessControlMgr;
import com.dralelor.component.foundation.acl.objpermission.FunctionalPermissionDefinition;
import com.dralelor.component.foundation.acl.objpermission.PermissionRegistry;
import com.dralelor.component.foundation.customer.Customer;
import com.dralelor.kernel.Kernel;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class BasketMgrImplTest {

    private final BasketMgrImpl mgr = Kernel.getInstance().getBean(BasketMgrImpl.class);
    private final OrderProcessMgr process = Kernel.getInstance().getBean(OrderProcessMgr.class);
    /**
     * One Customer object serves a whole test, and a new Session built from this same object finds
     * that customer's baskets; the new Customer(...) calls elsewhere give a distinct owner.
     */
    private final Customer customer = new Customer(false, true);
    /**
     * The random suffix means no two test instances share an agent user name.
     */
    private final User agent = new User("agent-" + UUID.randomUUID());

    @AfterEach
    void close() {
        // The guard is needed because a test may never have opened a request, and open() also
        // calls this before its first request.
        if (Request.getCurrent() != null) {
            Request.getCurrent().close();
        }
    }

    private Session open(final Customer sessionCustomer, final User user) {
        // Only one request can be current, so the earlier one is closed before the next opens;
        // each call to open() therefore starts a fresh session, while baskets made earlier stay
        // findable.
        close();
        Session session = new Session(sessionCustomer, user);
        // RefArch is the site that the authorization test's grants are checked against.
        Request.open("RefArch", RequestType.STOREFRONT, new MockHttpServletRequest(), new MockHttpServletResponse(), session);
        return session;
    }

    private com.dralelor.beehive.bts.capi.orderprocess.basket.Basket basket(final Customer owner) {
        // Creates the basket in the basket domain in USD without going through BasketMgrImpl, so
        // the manager's own lookup rules decide whether it is visible.
        return process.createBasket(owner, DomainProvider.getInstance().getBasketDomain(), "USD");
    }

    private static com.dralelor.beehive.bts.capi.orderprocess.basket.Basket impl(final Basket basket) {
        // The manager returns dw.order.Basket wrappers; unwrapping lets assertSame compare them
        // with the capi basket, and a null result passes through for assertNull.
        return basket == null ? null : basket.__impl();
    }

    private Order order(final boolean placed) throws CreateOrderException {
        com.dralelor.beehive.bts.capi.orderprocess.basket.Basket basket = basket(customer);
        // One shipment "me" holding two units of P1 at 10.00 gives createBasketFromOrder a line
        // item to copy.
        basket.createShipment("me").createProductLineItem("P1", 2, new BigDecimal("10.00"));
        // OrderMgr takes the dw wrapper, so the capi basket is wrapped through the kernel's
        // Basket.Factory.
        Order order = OrderMgr.createOrder(Kernel.getInstance().getBean(Basket.Factory.class).wrap(basket));
        // createBasketFromOrder refuses unplaced orders, as a later test shows, so callers ask for
        // placement when they need a usable order.
        if (placed) {
            OrderMgr.placeOrder(order);
        }
        return order;
    }

    @Test
    void getBasketGivesTheSessionCustomersOpenBasket() {
        open(customer, null);
        com.dralelor.beehive.bts.capi.orderprocess.basket.Basket basket = basket(customer);
        // The basket is open and belongs to the session's customer, so getBasket finds it by UUID.
        assertSame(basket, impl(mgr.getBasket(basket.getUUID())));
    }

    @Test
    void getStoredBasketGivesTheOpenBasketOfAnEarlierSession() {
        open(customer, null);
        // getCurrentOrNewBasket makes the basket and binds it to this first session.
        com.dralelor.beehive.bts.capi.orderprocess.basket.Basket earlier = impl(mgr.getCurrentOrNewBasket());
        assertNull(mgr.getStoredBasket(), "the session's own basket is not stored");

        open(customer, null);
        // A new session for the same customer sees the earlier session's open basket as stored.
        assertSame(earlier, impl(mgr.getStoredBasket()));
        // getCurrentBasket adopts the stored basket as this session's own, after which nothing is
        // left stored.
        assertSame(earlier, impl(mgr.getCurrentBasket()));
        assertNull(mgr.getStoredBasket(), "taken up as the session's basket");
        // A different customer has no stored basket from the earlier sessions.
        open(new Customer(true, false), null);
        assertNull(mgr.getStoredBasket());
    }

    @Test
    void getCurrentBasketIsNullUntilGetCurrentOrNewBasketMakesOne() throws Exception {
        Session session = open(new Customer(true, false), null);
        // No basket is bound yet, and getCurrentBasket does not create one.
        assertNull(mgr.getCurrentBasket());
        com.dralelor.beehive.bts.capi.orderprocess.basket.Basket created = impl(mgr.getCurrentOrNewBasket());
        assertEquals("USD", created.getCurrencyCode());
        // The basket is bound by putting its UUID into the session dictionary under
        // BasketTouchBehavior.BASKET_ID.
        assertEquals(created.getUUID(), session.getDictionary().get(BasketTouchBehavior.BASKET_ID));

        long before = created.getLastAccessTime().getTime();
        // The 5 ms pause lets the clock move on, so a touch during getCurrentBasket gives a
        // strictly later access time.
        Thread.sleep(5);
        assertSame(created, impl(mgr.getCurrentBasket()));
        assertTrue(created.getLastAccessTime().getTime() > before, "the lookup touches the basket");
        // A bound basket is reused rather than replaced by a second one.
        assertSame(created, impl(mgr.getCurrentOrNewBasket()));
    }

    @Test
    void createBasketFromOrderMakesAnAgentBasketWithTheOrdersItems() throws Exception {
        open(customer, agent);
        // A placed order from the helper, owned by the test's customer and holding one P1 line.
        Order order = order(true);
        com.dralelor.beehive.bts.capi.orderprocess.basket.Basket basket =
            impl(mgr.createBasketFromOrder(order.__impl(), Calendar.getInstance()));
        // With an agent user in the session, the copy is flagged as an agent basket and is owned
        // by the order's customer rather than by the agent.
        assertTrue(basket.isAgentBasket());
        assertSame(customer, basket.getCustomer());
        assertEquals("P1", basket.getLineItemGroups().get(0).getProductLineItems().get(0).getProductID());

        // The same order rebuilt in a session without a user gives an ordinary basket.
        open(customer, null);
        assertFalse(impl(mgr.createBasketFromOrder(order.__impl(), Calendar.getInstance())).isAgentBasket());
    }

    @Test
    void createBasketFromOrderRefusesAnOrderThatIsNotPlaced() throws Exception {
        open(customer, agent);
        Order order = order(false);
        // order(false) leaves the order unplaced; the error code names the status problem and the
        // message carries the order number.
        CreateBasketFromOrderException e = assertThrows(CreateBasketFromOrderException.class,
            () -> mgr.createBasketFromOrder(order.__impl(), Calendar.getInstance()));
        assertEquals("INVALID_ORDER_STATUS", e.getErrorCode());
        assertTrue(e.getMessage().contains(order.getOrderNo()));
    }

    @Test
    void authorizeCreateOrderOnBehalfOfNeedsAUserGrantedOnTheSite() {
        FunctionalPermissionDefinition permission = Kernel.getInstance().getBean(PermissionRegistry.class)
            .getFunctionalPermissionDefinition(PermissionRegistry.CREATE_ORDER_ON_BEHALF_OF);
        AccessControlMgr acl = Kernel.getInstance().getBean(AccessControlMgr.class);
        open(customer, null);
        // Without a session user there is no one to authorize, so the answer is false.
        assertFalse(mgr.authorizeCreateOrderOnBehalfOf());
        open(customer, agent);
        acl.grant(agent, permission.getResourcePath("OtherSite"), permission.getPermission());
        // A grant on another site does not count, because the request is for RefArch.
        assertFalse(mgr.authorizeCreateOrderOnBehalfOf());
        acl.grant(agent, permission.getResourcePath("RefArch"), permission.getPermission());
        // Only a grant on the request's own site makes the check pass.
        assertTrue(mgr.authorizeCreateOrderOnBehalfOf());
    }

    @Test
    void createAgentBasketMakesAnAgentBasketInTheSiteCurrencyAsTheSessionsBasket() {
        Session session = open(customer, agent);
        // The storefront.currency property sets the currency createAgentBasket uses, EUR here
        // instead of the USD used elsewhere; the finally block clears it so later tests see the
        // default.
        System.setProperty("storefront.currency", "EUR");
        try {
            com.dralelor.beehive.bts.capi.orderprocess.basket.Basket basket = mgr.createAgentBasket(customer);
            assertTrue(basket.isAgentBasket());
            assertEquals("EUR", basket.getCurrencyCode());
            // The new agent basket becomes the session's basket: its UUID is in the dictionary and
            // getCurrentBasket returns it.
            assertEquals(basket.getUUID(), session.getDictionary().get(BasketTouchBehavior.BASKET_ID));
            assertSame(basket, impl(mgr.getCurrentBasket()));
        } finally {
            System.clearProperty("storefront.currency");
        }
    }

    @Test
    void getBasketHidesBasketsTheSessionMayNotSee() {
        open(customer, null);
        com.dralelor.beehive.bts.capi.orderprocess.basket.Basket agentBasket = basket(customer);
        // The agent flag makes the basket visible only in an agent session, as the last assertion
        // shows.
        agentBasket.setAgentBasket(true);
        com.dralelor.beehive.bts.capi.orderprocess.basket.Basket closed = basket(customer);
        // Invalidating closes the basket, and getBasket then treats it as not found.
        process.invalidateBasket(closed);
        // A basket owned by a separate Customer instance is not the session customer's, so it is
        // hidden.
        assertNull(mgr.getBasket(basket(new Customer(false, true)).getUUID()), "another customer's");
        assertNull(mgr.getBasket(agentBasket.getUUID()), "an agent basket outside an agent session");
        assertNull(mgr.getBasket(closed.getUUID()), "a closed basket");
        // An unknown UUID gives null, not an exception.
        assertNull(mgr.getBasket("none"));

        // This basket is made while the first customer's session is still open, so it belongs to
        // that customer.
        String registered = basket(customer).getUUID();
        open(new Customer(true, false), null);
        assertNull(mgr.getBasket(registered), "a guest against a registered customer");
        // Adding an agent user to the same customer's session makes the agent basket visible.
        open(customer, agent);
        assertSame(agentBasket, impl(mgr.getBasket(agentBasket.getUUID())));
    }
}
