package com.dralelor.pipelet.order;

import com.codahale.metrics.MetricRegistry;
import com.dralelor.beehive.bts.capi.orderprocess.LineItemGroup;
import com.dralelor.beehive.bts.capi.orderprocess.OrderInitializers;
import com.dralelor.beehive.bts.capi.orderprocess.OrderProcessMgr;
import com.dralelor.beehive.bts.capi.orderprocess.basket.Basket;
import com.dralelor.beehive.bts.capi.orderprocess.fulfillment.Order;
import com.dralelor.beehive.bts.capi.orderprocess.fulfillment.OrderConstants;
import com.dralelor.beehive.bts.capi.orderprocess.inventory.ReservationCalculator;
import com.dralelor.beehive.bts.capi.orderprocess.inventory.ReservationCalculatorProvider;
import com.dralelor.beehive.bts.internal.orderprocess.BasketValidator;
import com.dralelor.beehive.bts.internal.orderprocess.inventory.ItemNotAvailableException;
import com.dralelor.beehive.core.capi.common.CreateException;
import com.dralelor.beehive.core.capi.domain.Domain;
import com.dralelor.beehive.core.capi.domain.DomainProvider;
import com.dralelor.beehive.core.capi.log.Logger;
import com.dralelor.beehive.core.capi.pipeline.Pipelet;
import com.dralelor.beehive.core.capi.pipeline.PipeletExecutionException;
import com.dralelor.beehive.core.capi.pipeline.PipelineDictionary;
import com.dralelor.beehive.core.capi.util.ExceptionUtil;
import com.dralelor.beehive.foundation.quantity.Money;
import com.dralelor.kernel.config.FeatureToggles;

import java.util.Collection;

import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 *
 * A simple wrapper pipelet to create an order from a basket.
 * <br/><br/>
 * Input: <br/>
 * <ul>
 * <li>OrderNo (optional): If provided this valued will be used as order document number,
 * otherwise the order document number will retrieved from the order document number sequence.</li>
 * <li>Basket (mandatory): If not provided, this indicates an error condition</li>
 * <li>CreateCustomerNo (configuration, optional): Passed on to the order creation.</li>
 * </ul>
 *
 * Output: <br/>
 * <ul>
 * <li>Order (mandatory): The final validated order object/li>
 * </ul>
 *
 * Status Codes:<br/>
 * <ul>
 * <li>ok: order created and basket removed</li>
 * <li>error: order could not be created</li>
 * </ul>
 *
 *
 */
public class CreateOrder extends Pipelet
{
    public final static String CN_CREATE_CUSTOMER_NO = "CreateCustomerNo";
    public final static String DN_ORDER = "Order";
    public final static String DN_BASKET = "Basket";
    public final static String DN_ORDER_ID = "OrderNo";

    @Autowired
    private OrderProcessMgr orderProcessMgr;
    @Autowired
    private ReservationCalculatorProvider reservationCalculatorProvider;
    @Autowired
    private BasketValidator validator;
    @Autowired
    private MetricRegistry metricRegistry;
    @Autowired
    private FeatureToggles featureToggles;

    private boolean cfg_createCustomerNo = false;
    
    public CreateOrder()
    {
        super();
    }
    
    public void init() 
    {
    	// A missing or non-"true" configuration value yields false, because Boolean parsing of
    	// null or any other text gives false.
    	this.cfg_createCustomerNo = new Boolean((String)this.getConfiguration().get(CN_CREATE_CUSTOMER_NO)).booleanValue();
    }
 
    /**
     * Create an order from the basket pipeline dictionary entry.
     * 
     * <p><b>Pipelet Interface</b>
     * <br/>This method implements the {@link Pipelet} interface.</p>
     * 
     * @return 1 
     *   Basket successfully converted to order placed status
     * @return 2 
     *   Basket could not be place
     * 
     * @throws PipeletExecutionException
     *   Error condition occurred that is
     *   not defined in the pipelet return code
     *   and therefore cannot be handled explicitly
     *   in the pipeline - an exception handle pipeline will
     *   be executed in this case
     *  
     */
	@Override
	public int execute(PipelineDictionary dict) throws PipeletExecutionException
	{		
		String orderID = (String)dict.get(DN_ORDER_ID);
		Basket basket = (Basket)dict.get(DN_BASKET);

        // A missing basket is not a pipeline-handled outcome, so it raises an exception instead of
        // returning 2.
        if (null == basket) {
            throw new PipeletExecutionException("Mandatory input parameter '" + DN_BASKET + "' not available in pipeline dictionary.");
        }

        // An invalid basket returns 2 before anything is created, so nothing needs to be rolled
        // back.
        if (!validator.isBasketValid(basket)) {
            return 2;
        }

        // Empty shipments are dropped before the order is created so that they are not copied into
        // the order.
        removeEmptyShipments(basket);

		Order order;
        
        DomainProvider domainProvider = DomainProvider.getInstance();
        Domain orderDomain = domainProvider.getOrderDomain();

        try
		{
            // A null orderID makes order creation draw the number from the sequence; the metrics
            // below count which path was taken.
            order = orderProcessMgr.createOrder(basket, orderDomain,orderID, OrderInitializers.fromSession(), cfg_createCustomerNo);

            if (!orderProcessMgr.placeOrder(order))
            {
                Logger.error(this, "Order {} could not be placed.", order.getDocumentNo());
                // A placement failure returns 2, but the transaction must still be marked
                // rollback-only so the created order is not committed.
                orderProcessMgr.markTransactionRollbackOnly();
                return 2;
            }

            if ( orderID == null )
            {
                metricRegistry.meter("api.pipelet.usage.CreateOrder.OrderNoSequence").mark();
            }
            else
            {
                metricRegistry.meter("api.pipelet.usage.CreateOrder.OrderNoProvided").mark();
            }
		}
		catch (CreateException e)
		{
            orderProcessMgr.markTransactionRollbackOnly();
			Logger.error(this, "Order {} could not be created.", orderID, e);
			return 2;
		}
		catch (Throwable t)
        {
            // Unexpected failures roll back, send a status mail, and rethrow so the exception
            // pipeline runs. A CreateException returns 2 instead.
            orderProcessMgr.markTransactionRollbackOnly();
            orderProcessMgr.sendOrderStatusMail(null, orderID, ExceptionUtil.getStacktrace(t));
			throw new PipeletExecutionException("[CreateOrder] Order " + orderID + " could not be created: " + t.getMessage(), t);
		}

        // only status NEW is accepted after placing the order
        if (order.getStatus() != OrderConstants.OrderStatus.NEW.getStatus())
		{
            // Any status other than NEW after placement is treated as an error, with rollback,
            // mail and exception.
            orderProcessMgr.markTransactionRollbackOnly();
            orderProcessMgr.sendOrderStatusMail(null, orderID, "[CreateOrder] Wrong order status: " + order.getStatus());
            throw new PipeletExecutionException("[CreateOrder] Order " + orderID + " Wrong order status: " + order.getOrderStatus());
        }
        
        try
        {
            // Basket invalidation and the transaction store happen before inventory is finalized;
            // an ItemNotAvailableException after this still rolls everything back.
            orderProcessMgr.invalidateBasket(basket);
            
            orderProcessMgr.storeTransaction();
            
            orderProcessMgr.verifyCoupons(basket, order);
            
            Domain orderDomainSite = orderDomain.getSite();

            ReservationCalculator invCalculator = reservationCalculatorProvider.getReservationCalculator(orderDomainSite);

            // Items are fully reserved only when the basket holds a reservation expiry; without
            // one, finalize runs on the current stock.
            if (basket.getInventoryReservationExpiry() != null)
            {
            	invCalculator.reserveCompletely(basket);
            }

            // The same timestamp is used for the inventory transaction and for the order's
            // reservation date, so the two always match.
            DateTime inventoryTransactionDate = DateTime.now();

            boolean isOrderExported = order.getExportStatus() == dw.order.Order.EXPORT_STATUS_EXPORTED;

            invCalculator.executeFinalize(basket.getUUID(), order.getUUID(), inventoryTransactionDate, isOrderExported);
            
            order.setInventoryReservationDate(inventoryTransactionDate.toDate());
            
    		// The basket is removed and the order is published only on success, so return 2 leaves
    		// the dictionary unchanged.
    		dict.remove(DN_BASKET);
    		dict.put(DN_ORDER,order);

            return 1;            
        }
		catch (ItemNotAvailableException e)
		{
            orderProcessMgr.markTransactionRollbackOnly();
			Logger.error(this, "Order {} could not be created.", orderID, e);
			return 2;
		}
        catch (Throwable t)
        {
        	// With the toggle off, the original throwable propagates unwrapped and the transaction
        	// is not marked rollback-only here.
        	if(featureToggles.isCreateOrderMarkTransactionRollbackOnly()){
	            orderProcessMgr.markTransactionRollbackOnly();
        		Logger.error(this, "Order {} could not be created.", orderID, t);
	            throw new PipeletExecutionException("[CreateOrder] Order " + orderID + " could not be created: " + t.getMessage(), t);        		
        	} else {
        		throw t;
        	}
        }
	}

	/**
	 * A shipment is removed only when it has no product lines, no gift certificate lines, and net,
	 * gross and tax are all zero, unavailable or null.
	 */
	private void removeEmptyShipments(Basket basket)
    {
        Collection<? extends LineItemGroup> shipments = basket.getLineItemGroups();

        for (LineItemGroup shipment : shipments)
        {
            Money netPrice = shipment.getNetPrice();
            Money grossPrice = shipment.getGrossPrice();
            Money tax = shipment.getTax();


            if ( shipment.getProductLineItems().isEmpty() &&
                    shipment.getGiftCertificateLineItems().isEmpty() &&
                    !isValidMoney(netPrice) && !isValidMoney(grossPrice) && !isValidMoney(tax))
            {
                orderProcessMgr.removeLineItemGroupWithLineItems(shipment);
            }
        }
    }

    private boolean isValidMoney(Money money)
    {
        // Null, unavailable and zero amounts all count as invalid; for example, a 0.00 gross price
        // does not keep a shipment.
        return money != null && money.isAvailable() && money.getValue().doubleValue() != 0;
    }
    
}
