package dw.order;

import com.codahale.metrics.MetricRegistry;
import com.dralelor.beehive.bts.capi.orderprocess.OrderInitializers;
import com.dralelor.beehive.bts.capi.orderprocess.OrderProcessMgr;
import com.dralelor.beehive.bts.internal.orderprocess.BasketValidator;
import com.dralelor.beehive.bts.internal.orderprocess.OrderInitializer;
import com.dralelor.beehive.bts.internal.orderprocess.fulfillment.OrderPO;
import com.dralelor.beehive.bts.internal.orderprocess.inventory.ItemNotAvailableException;
import com.dralelor.beehive.core.capi.common.CreateException;
import com.dralelor.beehive.core.capi.common.NullArgumentException;
import com.dralelor.beehive.core.capi.domain.Domain;
import com.dralelor.beehive.core.capi.domain.DomainProvider;
import com.dralelor.beehive.core.capi.domain.SystemObjectQueryMgr;
import com.dralelor.beehive.core.capi.domain.meta.MetaDataMgr;
import com.dralelor.beehive.core.capi.naming.NamingMgr;
import com.dralelor.beehive.core.capi.request.Request;
import com.dralelor.beehive.core.capi.request.RequestMgr;
import com.dralelor.beehive.core.internal.request.RequestConstants;
import com.dralelor.component.oms.shipping.ShippingOrderCreator;
import com.dralelor.component.search3.OrderSearchSettings;
import com.dralelor.component.search3.SearchClientOrderAttributeBuilder;
import com.dralelor.component.search3.SearchSvcSearchClient;
import com.dralelor.core.metric.MetricRegistryHolder;
import com.dralelor.core.script.annotations.ScriptQuotaRef;
import com.dralelor.core.script.capi.adapter.API;
import com.dralelor.core.script.capi.adapter.scriptobject.JSFunction;
import com.dralelor.kernel.Kernel;
import com.dralelor.kernel.spring.BeanRef;
import com.google.common.base.Preconditions;
import com.google.common.base.Throwables;

import dw.object.ObjectTypeDefinition;
import dw.system.Status;
import dw.util.Map;
import dw.util.SeekableIterator;

import javax.inject.Provider;

/**
 * Script API for managing orders.
 */
public class OrderMgr extends API {

    private static final SearchClientBuilder searchClientBuilder = new SearchClientBuilder();

    private static final MetricRegistry metricRegistry = MetricRegistryHolder.getRegistry();

    private static final Provider<ObjectTypeDefinition.Factory> objectTypeDefinitionFactory =
        new BeanRef(ObjectTypeDefinition.Factory.class);

    private static final Provider<Order.Factory> orderFactory =
        new BeanRef<Order.Factory>(Order.Factory.class);

    private static final Provider<Status.Factory> statusFactory =
        new BeanRef(Status.Factory.class);

    private static final Provider<OrderProcessMgr> orderProcessMgrRef =
        new BeanRef(OrderProcessMgr.class);
    
    private static final Provider<BasketValidator> basketValidatorRef =
        new BeanRef(BasketValidator.class);


    private static final Provider<SystemObjectQueryMgr> systemObjectQueryMgrRef =
        new BeanRef(SystemObjectQueryMgr.class);

    private static final Provider<SeekableIterator.Factory> seekableIteratorFactory =
        new BeanRef(SeekableIterator.Factory.class);
    
    private static final Provider<RequestMgr> requestMgrRef =
        new BeanRef(RequestMgr.class);

    private OrderMgr() {
        // noop
    }

    /**
     * Provides a bean reference to an OrderProcessMgr implementation.
     */
    static OrderProcessMgr orderProcessMgr() {
        return orderProcessMgrRef.get();
    }
    
    /**
     * Provides a bean reference to an BasketValidator implementation.
     */
    static BasketValidator basketValidator() {
        return basketValidatorRef.get();
    }
    
    /**
     * Initialized factory for creating script API order wrappers.
     */
    static Order.Factory orderFactory() {
        return orderFactory.get();
    }

    public static ObjectTypeDefinition describeOrder() {
        MetaDataMgr metaDataMgr = (MetaDataMgr) NamingMgr.getInstance().lookupManager("MetaDataMgr");
        Domain typeDomain = metaDataMgr.getTypeDefinitionDomain(getOrderDomain());
        return objectTypeDefinitionFactory.get().wrap(metaDataMgr.getSystemObjectTypeDefinition(typeDomain, "Order"));
    }

    /**
     * Retrieve a single system object for this system object definition.
     *
     * @param queryString the queryString parameters
     * @param args        the query arguments
     * @return the system object or null if not found
     */
    @ScriptQuotaRef(name = "api.queryObjects")
    public static Order queryOrder(String queryString, Object... args) {
        // Counts every call for diagnostics before querying. The count includes lookups that find
        // nothing.
        metricRegistry.counter("debug.order-access.OrderMgr-queryOrder").inc();
        return orderFactory()
            .wrap((OrderPO) systemObjectQueryMgrRef.get()
                .querySystemObject(getOrderDomain().getDomainID(), 
                                   "Order",
                                   queryString,
                                   args));
    }

    /**
     * Returns an Order using the supplied Order number or null if no order could be found.
     *
     * @param orderNumber number of order to retrieve
     * @return the order found or null if lookup failed
     */
    public static Order getOrder(final String orderNumber) {
        metricRegistry.counter("debug.order-access.OrderMgr-getOrder").inc();

        // The lookup is limited to the current order domain, so an order number from another
        // domain is not found here.
        com.dralelor.beehive.bts.capi.orderprocess.fulfillment.Order capiOrder = orderProcessMgr().getOrder(orderNumber, getOrderDomain());

        return orderFactory().wrap(capiOrder);
    }

    /**
     * Retrieve a system object collection for this system object definition.
     *
     * @param queryString the queryString parameters
     * @param sortString  The sort string e.g 'specificField asc, otherField desc'
     * @param args        the query arguments
     * @return a system object result set or null if nothing found
     */
    @ScriptQuotaRef(name = "api.queryObjects")
    public static SeekableIterator queryOrders(String queryString, String sortString, Object... args) {
        // Results come from the system object query manager directly. The search service client is
        // used only by the search* methods.
        return seekableIteratorFactory.get().ctorPI( systemObjectQueryMgrRef.get()
            .queryAndSortSystemObjects(getOrderDomain().getDomainID(),
                                       "Order",
                                       queryString,
                                       sortString,
                                       args));
    }

    private static Domain getOrderDomain() {
        return DomainProvider.getInstance().getOrderDomain();
    }

    /**
     * Retrieve a system object collection for this system object definition by field max matching.
     * <p/>
     * The query attribute list is a map [objectAttribute -> objectAttributeValue].
     *
     * @param queryAttributes attributes (in form of a Map) to constrain the query results
     * @param sortString      the string used in sorting
     * @return a result set or null if nothing found
     */
    @ScriptQuotaRef(name = "api.queryObjects")
    public static SeekableIterator queryOrders(Map queryAttributes, String sortString) {
        // The script Map is unwrapped to its Java map before querying, so queryAttributes must not
        // be null.
        return seekableIteratorFactory.get().ctorPI(systemObjectQueryMgrRef.get()
            .queryAndSortSystemObjects(getOrderDomain().getDomainID(),
                                       "Order",
                                       (java.util.Map) queryAttributes.__impl(),
                                       sortString));
    }

    /**
     * Retrieve a single system object for this system object definition using the search service client.
     *
     * @param queryString the queryString parameters
     * @param args        the query arguments
     * @return the system object or null if not found
     */
    @ScriptQuotaRef(name = "api.queryObjects")
    public static Order searchOrder(String queryString, Object... args) {
        // Same query as queryOrder but passes the search client. When the API search is disabled,
        // that client is null.
        return orderFactory().wrap((OrderPO) systemObjectQueryMgrRef.get()
            .querySystemObject(getOrderDomain().getDomainID(),
                               "Order",
                               queryString,
                               searchClientBuilder.getSearchClient(),
                               args));
    }

    /**
     * Retrieve a system object collection for this system object definition using the search service client.
     *
     * @param queryString the queryString parameters
     * @param sortString  the string used in sorting
     * @param args        the query arguments
     * @return a result set
     */
    @ScriptQuotaRef(name = "api.queryObjects")
    public static SeekableIterator searchOrders(String queryString, String sortString, Object... args) {
        return seekableIteratorFactory.get().ctorPI( systemObjectQueryMgrRef.get()
            .queryAndSortSystemObjects(getOrderDomain().getDomainID(),
                                       "Order",
                                       queryString,
                                       sortString,
                                       searchClientBuilder.getSearchClient(),
                                       args));
    }

    /**
     * Retrieve a system object collection for this system object definition by field max matching using the search service client.
     * <p/>
     * The query attribute list is a map [objectAttribute -> objectAttributeValue].
     *
     * @param queryAttributes attributes to constrain the query results
     * @param sortString      the string used in sorting
     * @return a result set
     */
    @ScriptQuotaRef(name = "api.queryObjects")
    public static SeekableIterator searchOrders(final Map queryAttributes, final String sortString) {
        return seekableIteratorFactory.get().ctorPI(systemObjectQueryMgrRef.get()
            .queryAndSortSystemObjects(getOrderDomain().getDomainID(),
                                       "Order",
                                       (java.util.Map) queryAttributes.__impl(),
                                       sortString,
                                       searchClientBuilder.getSearchClient()));
    }

    /**
     * Retrieve and process system objects for this system object definition.
     *
     * @param processFunction the function to call per object
     * @param queryString     the query string
     * @param args            arguments to the query
     */
    @ScriptQuotaRef(name = "api.queryObjects")
    public static void processOrders(JSFunction processFunction, String queryString, Object... args) {
        // Each matching order is handed to processFunction instead of being returned as an
        // iterator. This also goes through the search client, which may be null.
        systemObjectQueryMgrRef.get()
            .processSystemObjects(getOrderDomain().getDomainID(),
                                  "Order",
                                  queryString,
                                  searchClientBuilder.getSearchClient(),
                                  processFunction,
                                  args);
    }

    /**
     * Places the specified order.
     *
     * @param order the order to place
     * @return status (OK if the order was placed successfully)
     */
    public static Status placeOrder(final Order order) {
        // Rejects a null order before it is unwrapped to the provider order.
        NullArgumentException.assertArgs("OrderMgr.placeOrder()", new Object[]{order});
        try {
            // A false result and a thrown exception both end in an ERROR status. Script callers
            // never see the exception itself, only its message.
            if (!orderProcessMgr().placeOrder(order.__impl())) {
                return statusFactory.get().createERRORStatus("Unable to place order.");
            }
        } catch (final Throwable t) {
            return statusFactory.get().createERRORStatus(t.getMessage());
        }

        return statusFactory.get().createOKStatus();
    }

    /**
     * Fails the specified order.
     *
     * @param order the order to fail
     * @return status
     */
    public static Status failOrder(final Order order) {
        NullArgumentException.assertArgs("OrderMgr.failOrder()", new Object[]{order});
        try {
            // Any Throwable is turned into an ERROR status with its message. This includes Errors,
            // not only exceptions.
            orderProcessMgr().failOrder(order.__impl());
        } catch (final Throwable t) {
            return statusFactory.get().createERRORStatus(t.getMessage());
        }

        return statusFactory.get().createOKStatus();
    }

    /**
     * That method undo the fail of the customer order.
     *
     * @param order - The order for that the fail should be undone.
     * @return the status of the operation, ERROR if it could not be performed
     */
    public static Status undoFailOrder(final Order order) {
        // Unlike failOrder there is no null check. A null order throws inside the try and becomes
        // the generic ERROR status. The status from the provider is wrapped as-is.
        try {
            return statusFactory.get().wrap(
                orderProcessMgrRef.get().undoFailOrder(order.__impl()));
        } catch (final Exception t) {
            return statusFactory.get().createERRORStatus("Unable to undo fail order.");
        }
    }

    /**
     * That method undo the cancellation of the customer order.
     *
     * @param order - The order for that an undo cancellation should be done.
     * @return the status of the operation, ERROR if it could not be performed
     */
    public static Status undoCancelOrder(final Order order) {
        // Same pattern as undoFailOrder: any Exception is replaced by a fixed message, so the
        // original cause is not shown to the caller.
        try {
            return statusFactory.get().wrap(
                orderProcessMgrRef.get().undoCancelOrder(order.__impl()));
        } catch (final Exception t) {
            return statusFactory.get().createERRORStatus("Unable to undo cancel order.");
        }
    }

    /**
     * Provides a search client for the search service, or null when the API search is disabled. After a search client is fetched via {@link #getSearchClient()} it can be passed to the
     * script API methods that return iterators.
     *
     * @see #searchOrder(String,Object[])
     * @see #searchOrders(String, String, Object[])
     */
    private static class SearchClientBuilder {
        /**
         * The settings are looked up on each call, so enabling or disabling the API search takes
         * effect without a restart.
         */
        private final Provider<OrderSearchSettings> orderSearchSettings = new BeanRef(OrderSearchSettings.class);

        public SearchSvcSearchClient getSearchClient() {
            // Returns a new client per call when the API search is enabled, otherwise null.
            // Callers pass that null through to the query manager.
            if (orderSearchSettings.get().isAPIEnabled()) {
                return new SearchSvcSearchClient(new SearchClientOrderAttributeBuilder());
            }
            return null;
        }
    }
    /**
     * The order is not checked for null first. A null order ends up as an ERROR status through the
     * catch.
     */
    public static Status createShippingOrders(Order order) {
    	try {
    		ShippingOrderCreator shippingOrderCreationHandler =	Kernel.getInstance().getBean(ShippingOrderCreator.class);
    		// The last two arguments, true and null, are passed as given to the shipping order
    		// creator.
    		shippingOrderCreationHandler.createShippingOrdersForOrder(
    				order.__impl(), true, null);
    	} catch (final Throwable t) {
        return statusFactory.get().createERRORStatus(t.getMessage());
    	}
    	return statusFactory.get().createOKStatus();
    }
    
	/**
	 * Cancels the given order.
	 *
	 * @param order order to cancel
	 *
	 * @return Status OK or ERROR
	 */
	public static Status cancelOrder(final Order order)
	{
		// The meter is marked before argument validation, so calls rejected for a null order are
		// counted too.
		metricRegistry.meter("api.OrderMgr.cancelOrder").mark();

		NullArgumentException.assertArgs("OrderMgr.cancelOrder()", new Object[] { order });

		com.dralelor.beehive.core.capi.common.Status status =
				orderProcessMgr().cancelOrder(order.__impl());

		// The provider status is wrapped unchanged, including error statuses. No exception is
		// caught here.
		return statusFactory.get().wrap(status);
	}
	
	/**
     * Creates a new order from the given basket; a new order number will be generated.
     *
     * @param basket  the basket to create the order from
     * @return a new created order
     * @throws CreateOrderException in case the order creation failed
     */
   public static Order createOrder(final Basket basket) throws CreateOrderException {
       // A null order number makes createOrder generate a new one.
       return createOrder(basket, null);
   }

   /**
    * Creates a new order from the given basket and assigns the given order number to it.
    *
    * @param basket     the basket to create the order from
    * @param orderNo    the order number to assign in case when <code>null</code> a new one will be generated
    * @return a new created order
    * @throws CreateOrderException in case the order creation failed
    */
    public static Order createOrder(final Basket basket, final String orderNo) throws CreateOrderException {
       // A null basket raises IllegalArgumentException before any unwrapping.
       Preconditions.checkArgument(basket != null, "Mandatory argument 'Basket' not provided.");
       final com.dralelor.beehive.bts.capi.orderprocess.basket.Basket capiBasket =
       basket.__impl();

       // check whether the basket is valid
       if (!basketValidator().isBasketValid(capiBasket)) {
           throw new CreateOrderException();
       }

       try {
           // The initializer depends on the request type: a storefront request that is not a
           // Business Manager request initializes from the session, and every other request
           // initializes from the basket.
           OrderInitializer initializer = getOrderInitializerForRequestType();
           final com.dralelor.beehive.bts.capi.orderprocess.fulfillment.Order capiOrder =
           orderProcessMgr().createOrder(capiBasket, orderNo, initializer);

           return orderFactory().wrap(capiOrder);
       } catch (final ItemNotAvailableException t) {
           // The transaction is marked for rollback before the checked exception is thrown, so
           // partial order data from a failed inventory reservation is not committed.
           orderProcessMgr().markTransactionRollbackOnly();
           throw new CreateOrderException();
       } catch (final Throwable t) {
           orderProcessMgr().markTransactionRollbackOnly();
           // Other failures also mark the transaction for rollback. They are then rethrown
           // unchecked, wrapped if they are checked exceptions.
           Throwables.propagate(t);
           // Throwables.propagate always throws, but the compiler still needs a return statement
           // here.
           return null; // unreachable
       }
   }
   
   private static OrderInitializer getOrderInitializerForRequestType() {
       Request request = requestMgrRef.get().getRequest();

       // Assumes a current request exists. A background context with no request would fail here
       // with a NullPointerException.
       if (request.getRequestType() == RequestConstants.RequestType.STOREFRONT && !request.isBusinessManagerRequest()) {
           return OrderInitializers.fromSession();
       }
       
       return OrderInitializers.fromBasket();
   }
    
    
	/**
	 * Creates a new order sequence no.
	 *
	 * @return a new order seq no
	 */
	public static String createOrderSequenceNo()
	{
		try
		{
			return orderProcessMgr().createOrderSequenceNo();
		}
		catch (Exception e)
		{
			// Any failure is rethrown as CreateException with the cause kept, so callers handle a
			// single exception type.
			throw new CreateException("Order No could not be created.", e);
		}
	}

	/**
	 * Creates a new order no.
	 *
	 * @return a new order no
	 */
	public static String createOrderNo()
	{
		try
		{
			return orderProcessMgr().createOrderNo();
		}
		catch(Exception e)
		{
			// Uses the same message and wrapping as createOrderSequenceNo.
			throw new CreateException("Order No could not be created.", e);
		}
	}
}
