package dw.order;

import com.dralelor.beehive.bts.capi.orderprocess.OrderProcessMgr;
import com.dralelor.beehive.bts.capi.orderprocess.basket.BasketProvider;
import com.dralelor.beehive.bts.capi.orderprocess.basket.BasketTouchBehavior;
import com.dralelor.beehive.bts.capi.orderprocess.basket.CustomerBasketAccess;
import com.dralelor.beehive.bts.capi.orderprocess.basket.CustomerBasketAccessImpl;
import com.dralelor.beehive.core.capi.common.Status;
import com.dralelor.beehive.core.capi.currency.CurrencyMgr;
import com.dralelor.beehive.core.capi.domain.Domain;
import com.dralelor.beehive.core.capi.domain.DomainProvider;
import com.dralelor.beehive.core.capi.request.Session;
import com.dralelor.beehive.core.capi.request.SessionMgr;
import com.dralelor.beehive.core.capi.user.User;
import com.dralelor.component.foundation.acl.AccessControlMgr;
import com.dralelor.component.foundation.acl.ResourcePath;
import com.dralelor.component.foundation.acl.objpermission.FunctionalPermissionDefinition;
import com.dralelor.component.foundation.acl.objpermission.PermissionRegistry;
import com.dralelor.component.foundation.customer.Customer;
import com.google.common.base.Preconditions;

import java.util.Calendar;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * Implementation of the script-accessible basket manager.
 */
public class BasketMgrImpl {

    @Autowired
    private CurrencyMgr currencyMgr;

    @Autowired
    private OrderProcessMgr orderProcessMgr;

    @Autowired
    private Basket.Factory basketFactory;

    @Autowired
    private SessionMgr sessionMgr;

    @Autowired
    @Qualifier("basketTouchProvider")
    private BasketProvider basketTouchProvider;

    @Autowired
    private PermissionRegistry permissionRegistry;
    
    @Autowired
    private AccessControlMgr accessControlMgr;



    /**
     * Quota to limit number of open customer baskets that are allowed to be in possession of an agent.
     */
    public static final String QUOTA_AGENT_MAX_OPEN_CUSTOMER_BASKETS = "api.basket.agentMaxOpenCustomerBaskets";

    /**
     * Accessor for the initialized basket provider.
     *
     * @return The initialized basket provider.
     */
    private BasketProvider basketTouchProvider() {
        return basketTouchProvider;
    }

    /**
     * Accessor for the initialized session manager.
     *
     * @return The initialized session manager.
     */
    private SessionMgr sessionMgr() {
        return sessionMgr;
    }

    /**
     * Accessor for the initialized order process manager.
     *
     * @return The initialized order process manager.
     */
    private OrderProcessMgr orderProcessMgr() {
        return orderProcessMgr;
    }

    /**
     * Accessor for the initialized basket creator factory.
     *
     * @return The initialized basket creator factory.
     */
    public Basket.Factory basketCreatorFactory() {
        return basketFactory;
    }

    /**
     * Wraps a provider-API basket via the Script-API basket wrapper.
     *
     * @param basket The provider-API basket that will be wrapped.
     * @return The script API basket.
     */
    private Basket wrap(final com.dralelor.beehive.bts.capi.orderprocess.basket.Basket basket) {
        return basketCreatorFactory().wrap(basket);
    }

    /**
     * Fetches a basket based on the passed <code>Basket.ID</code>.
     *
     * @param uuid The <code>Basket.ID</code> that will be checked for.
     * @return The basket for the passed <code>Basket.ID</code>.
     */
    public Basket getBasket(final String uuid) {
        Domain domain = DomainProvider.getInstance().getBasketDomain();

        com.dralelor.beehive.bts.capi.orderprocess.basket.Basket basket = basketTouchProvider().getBasket(domain, uuid);

        // A missing basket and a forbidden basket both end in null. The caller cannot tell apart a
        // basket that is not there from one it may not open.
        if (basket == null) {
            return null;
        }
        //only carts, only customer's and agent (if agent action)
        if (isForbiddenBasketAccces(basket)) {
            // don't leak the existence -> not found
            return null;
        }

        return wrap(basket);
    }

    /**
     * Returns true when the caller must not see the basket. Four conditions refuse access: a
     * status other than 0, an agent basket outside an agent session, a basket without a customer,
     * or a customer who is not the session customer. Only a status-0 basket owned by the session
     * customer passes.
     */
    public final boolean isForbiddenBasketAccces(com.dralelor.beehive.bts.capi.orderprocess.basket.Basket basket) {
        if (basket.getStatus() != 0) { return true; }
        // An agent basket is visible only when the session has a logged-in user. A plain customer
        // session therefore never receives one, even though the basket's customer matches.
        if (basket.isAgentBasket() && !isAgentSession()) { return true; }

        Customer basketCustomer = basket.getCustomer();
        if (basketCustomer == null) { return true; }

        // This ownership check runs for agent sessions as well. An agent only reaches a basket
        // whose customer is the current session customer.
        if (!isSessionCustomer(basketCustomer)) { return true; }

        // owner customer, not agent basket or agent session, in cart
        return false;
    } 

    /**
     * Ownership needs the same anonymity on both sides and equal UUIDs. The session customer must
     * also be a guest or authenticated; otherwise the result is false.
     */
    private boolean isSessionCustomer(Customer customer) {
        Customer sessionCustomer = getSessionCustomerGuestAuthenticatedOrNull();
        if (sessionCustomer == null) {
            return false;
        }

        //XOR
        if (sessionCustomer.isAnonymous() ^ customer.isAnonymous()) {
            return false;
        }

        String uuidCustomer = customer.getUUID();
        String uuidSessionCustomer = sessionCustomer.getUUID();
        // Objects.equals yields true when both UUIDs are null, so a match is decided by the
        // anonymity check above together with this comparison.
        return Objects.equals(uuidCustomer, uuidSessionCustomer);
    }

    /**
     * Returns the session customer only when it is anonymous or authenticated. A registered
     * customer who is known but not logged in gets null, so isSessionCustomer rejects every basket
     * for them.
     */
    private Customer getSessionCustomerGuestAuthenticatedOrNull() {
        Customer sessionCustomer = ensureSessionCustomer();
        if (sessionCustomer.isAnonymous()) {
            return sessionCustomer;
        }
        if (sessionCustomer.isAuthenticated()) {
            return sessionCustomer;
        }
        return null; // neither guest nor authenticated
    }

    /**
     * Fetches the current stored basket for the current session user.
     *
     * @return The current stored basket for the current session user.
     */
    public Basket getStoredBasket() {
        Customer customer = ensureSessionCustomer();
        Domain basketDomain = DomainProvider.getInstance().getBasketDomain();

        com.dralelor.beehive.bts.capi.orderprocess.basket.Basket storedBasket =
            basketTouchProvider().getStoredBasket(customer, basketDomain);

        // The stored basket is wrapped without the ownership check used in getBasket. The
        // provider's result, which may be null, is passed to wrap directly.
        return wrap(storedBasket);
    }

    /**
     * Fetches the previously created basket and null otherwise.
     *
     * @return The current basket or null if no current basket is found.
     */
    public Basket getCurrentBasket() {
        Customer sessionCustomer = ensureSessionCustomer();
        Domain basketDomain = DomainProvider.getInstance().getBasketDomain();

        final com.dralelor.beehive.bts.capi.orderprocess.basket.Basket basket = _getExistingBasket(sessionCustomer, basketDomain);

        // When no basket exists, the null from _getExistingBasket goes straight to wrap.
        return wrap(basket);
    }

    /**
     * Gets the current basket for the session or creates a new one if none exists.
     *
     * @return The current basket or a new basket if none exists.
     */
    public Basket getCurrentOrNewBasket() {
        Customer sessionCustomer = ensureSessionCustomer();
        Domain basketDomain = DomainProvider.getInstance().getBasketDomain();

        final com.dralelor.beehive.bts.capi.orderprocess.basket.Basket existingBasket =
            _getExistingBasket(sessionCustomer, basketDomain);

        if (existingBasket != null) {
            return wrap(existingBasket);
        }

        // A new basket is created only after the lookup returned null. Every call without an
        // existing basket creates one for the session customer.
        final com.dralelor.beehive.bts.capi.orderprocess.basket.Basket createdBasket =
            basketTouchProvider().createBasket(sessionCustomer, basketDomain);
        return wrap(createdBasket);
    }

    /**
     * Utility for retrieving the basket for the current user in the current session.
     *
     * @param sessionCustomer The customer for which the basket is retrieved.
     * @param basketDomain    The basket domain.
     * @return The existing basket for the user, or null, if no basket exists.
     */
    private com.dralelor.beehive.bts.capi.orderprocess.basket.Basket
        _getExistingBasket(final Customer sessionCustomer, final Domain basketDomain) {
        // A fresh access object is made on every lookup and handed to the provider along with the
        // customer and domain.
        CustomerBasketAccess storedBasketAccess = new CustomerBasketAccessImpl();
        com.dralelor.beehive.bts.capi.orderprocess.basket.Basket existingBasket =
            basketTouchProvider().getBasket(sessionCustomer, basketDomain, storedBasketAccess);

        return existingBasket;
    }

    private boolean isAgentSession() {
        // Fails fast with a NullPointerException when called outside a session, before any basket
        // state is touched.
        Session session = Preconditions.checkNotNull(sessionMgr().getCurrentSession(), "executed without a session");
        return session.isUserLoggedIn();
    }

    Customer ensureSessionCustomer() {
        Session session = Preconditions.checkNotNull(sessionMgr().getCurrentSession(), "executed without a session");
        Customer sessionCustomer = session.getCustomer();
        // A session with no customer raises IllegalArgumentException. Callers can rely on a
        // non-null customer afterwards.
        Preconditions.checkArgument(sessionCustomer != null, "session without customer");
        return sessionCustomer;
    }

    public Basket createBasketFromOrder(com.dralelor.beehive.bts.capi.orderprocess.fulfillment.Order order, Calendar currentTime)  throws CreateBasketFromOrderException {
        // Validation happens before creation. On an error status nothing is created and the status
        // message and code are carried in the exception.
        Status status = orderProcessMgr().validateCreateBasketForOrderEdit(order, currentTime);

        if (status.isError()) {
            throw new CreateBasketFromOrderException(status.getMessage(), status.getCode());
        }

        final com.dralelor.beehive.bts.capi.orderprocess.basket.Basket basket = orderProcessMgr().createBasketForOrderEdit(order);

        // The agent flag is taken from the current session after the basket exists. The basket is
        // an agent basket exactly when a user is logged in, which matches the visibility rule in
        // isForbiddenBasketAccces.
        boolean agentSession = isAgentSession();
        basket.setAgentBasket(agentSession);

        return wrap(basket);
    }

    /**
     * Checks the current session's user to have permission "Create_Order_On_Behalf_Of" for the current site.
     *
     * @return true when current session's user has the permission
     */
    public boolean authorizeCreateOrderOnBehalfOf() {
        // A session without a user is refused without a permission lookup. This line assumes a
        // current session exists, unlike the methods that use checkNotNull.
        User user = sessionMgr.getCurrentSession().getUser();
        if (user == null) {
            return false;
        }

        FunctionalPermissionDefinition pd = permissionRegistry.getFunctionalPermissionDefinition("Create_Order_On_Behalf_Of");
        String site = DomainProvider.getInstance().getSiteID();
        // The permission is checked against the current site's resource path, so a grant for
        // another site does not count.
        ResourcePath resourcePath = pd.getResourcePath(site);

        return accessControlMgr.authorize(user, resourcePath, pd.getPermission());
    }

    /**
     * Creates a basket in the site currency and marks it as an agent basket. Its ID is then
     * written to the session dictionary, which ties the basket to the current session.
     */
    public com.dralelor.beehive.bts.capi.orderprocess.basket.Basket createAgentBasket(Customer customer) {
        com.dralelor.beehive.bts.capi.orderprocess.basket.Basket basket
            = orderProcessMgr.createBasket(customer, DomainProvider.getInstance().getBasketDomain(), getSiteCurrencyCode());
        basket.setAgentBasket(true);
        Session session = sessionMgr.getCurrentSession();
        BasketTouchBehavior.writeBasketIDToSessionDict(basket, session);
        return basket;
    }

    private String getSiteCurrencyCode() {
        return currencyMgr.getSiteCurrency(DomainProvider.getInstance().getSiteDomain()).getMnemonic();
    }
}
