// Stand-in for the platform's order process: baskets and orders in memory per domain, order numbers from a
// sequence, the order states, all within the current request's transaction.
package com.dralelor.beehive.bts.capi.orderprocess;

import com.dralelor.beehive.bts.capi.orderprocess.basket.Basket;
import com.dralelor.beehive.bts.capi.orderprocess.fulfillment.Order;
import com.dralelor.beehive.bts.capi.orderprocess.fulfillment.OrderConstants.OrderStatus;
import com.dralelor.beehive.bts.internal.orderprocess.OrderInitializer;
import com.dralelor.beehive.bts.internal.orderprocess.fulfillment.OrderPO;
import com.dralelor.beehive.core.capi.common.CreateException;
import com.dralelor.beehive.core.capi.common.Status;
import com.dralelor.beehive.core.capi.domain.Domain;
import com.dralelor.beehive.core.capi.domain.DomainProvider;
import com.dralelor.beehive.core.capi.request.Request;
import com.dralelor.component.foundation.customer.Customer;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class OrderProcessMgr
{
    private static final Logger LOG = LoggerFactory.getLogger(OrderProcessMgr.class);

    private final Map<String, Map<String, OrderPO>> orders = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Basket>> baskets = new ConcurrentHashMap<>();
    private final AtomicLong orderSequence = new AtomicLong();
    private final AtomicLong customerSequence = new AtomicLong();

    /** A new open basket of the customer in the domain. */
    public Basket createBasket(final Customer customer, final Domain domain, final String currencyCode)
    {
        Basket basket = new Basket(domain, customer, currencyCode);
        Map<String, Basket> domainBaskets = baskets.computeIfAbsent(domain.getDomainID(), id -> new ConcurrentHashMap<>());
        domainBaskets.put(basket.getUUID(), basket);
        Request.onRollback(() -> domainBaskets.remove(basket.getUUID()));
        return basket;
    }

    /** The baskets of the domain, for the basket provider. */
    public Collection<Basket> getBaskets(final Domain domain)
    {
        return baskets.getOrDefault(domain.getDomainID(), Map.of()).values();
    }

    /** The domain's basket of that ID, or null. */
    public Basket getBasket(final Domain domain, final String uuid)
    {
        return uuid == null ? null : baskets.getOrDefault(domain.getDomainID(), Map.of()).get(uuid);
    }

    /** Creates the order in the current request's order domain, without a customer number. */
    public Order createOrder(final Basket basket, final String orderNo, final OrderInitializer initializer)
    {
        return createOrder(basket, DomainProvider.getInstance().getOrderDomain(), orderNo, initializer, false);
    }

    /**
     * Copies the basket's groups and items into a new order in state CREATED, numbered from the sequence when the
     * number is null; a number in use gives a CreateException.
     */
    public Order createOrder(final Basket basket, final Domain orderDomain, final String orderNo, final OrderInitializer initializer,
                             final boolean createCustomerNo)
    {
        Map<String, OrderPO> domainOrders = orders(orderDomain.getDomainID());
        String documentNo = orderNo != null ? orderNo : nextOrderNo(domainOrders);
        OrderPO order = new OrderPO(orderDomain, documentNo, basket.getCurrencyCode());
        if (domainOrders.putIfAbsent(documentNo, order) != null)
        {
            throw new CreateException("Order number " + documentNo + " is in use already.", null);
        }
        Request.onRollback(() -> domainOrders.remove(documentNo));
        initializer.initialize(order, basket);
        order.copyLineItemGroups(basket);
        Customer customer = order.getCustomer();
        if (createCustomerNo && customer != null && customer.getCustomerNo() == null)
        {
            customer.setCustomerNo(String.format("%08d", customerSequence.incrementAndGet()));
            Request.onRollback(() -> customer.setCustomerNo(null));
        }
        return order;
    }

    public Order getOrder(final String orderNo, final Domain orderDomain)
    {
        return orders(orderDomain.getDomainID()).get(orderNo);
    }

    /** The orders of the domain, by number. */
    public Collection<OrderPO> getOrders(final String orderDomainID)
    {
        return orders(orderDomainID).values();
    }

    /** The next number of the sequence that no order of the current order domain holds. */
    public String createOrderNo()
    {
        return nextOrderNo(orders(DomainProvider.getInstance().getOrderDomain().getDomainID()));
    }

    /** The next number of the sequence. */
    public String createOrderSequenceNo()
    {
        return String.format("%08d", orderSequence.incrementAndGet());
    }

    /** CREATED to NEW. */
    public boolean placeOrder(final Order order)
    {
        return !changeStatus(order, OrderStatus.NEW, OrderStatus.CREATED).isError();
    }

    /** CREATED to FAILED, else it throws. */
    public void failOrder(final Order order)
    {
        Status status = changeStatus(order, OrderStatus.FAILED, OrderStatus.CREATED);
        if (status.isError())
        {
            throw new IllegalStateException(status.getMessage());
        }
    }

    public Status undoFailOrder(final Order order)
    {
        return changeStatus(order, OrderStatus.CREATED, OrderStatus.FAILED);
    }

    public Status cancelOrder(final Order order)
    {
        return changeStatus(order, OrderStatus.CANCELLED, OrderStatus.NEW, OrderStatus.OPEN);
    }

    public Status undoCancelOrder(final Order order)
    {
        return changeStatus(order, OrderStatus.OPEN, OrderStatus.CANCELLED);
    }

    /** An error unless the order is NEW or OPEN; this stand-in sets no time limit on an edit. */
    public Status validateCreateBasketForOrderEdit(final Order order, final Calendar currentTime)
    {
        return checkStatus(order, "be edited", OrderStatus.NEW, OrderStatus.OPEN);
    }

    /** A new open basket with the order's customer, groups and items. */
    public Basket createBasketForOrderEdit(final Order order)
    {
        OrderPO orderPO = (OrderPO) order;
        Basket basket = createBasket(orderPO.getCustomer(), DomainProvider.getInstance().getBasketDomain(), order.getCurrencyCode());
        basket.copyLineItemGroups(orderPO);
        return basket;
    }

    public void invalidateBasket(final Basket basket)
    {
        basket.setStatus(Basket.STATUS_INVALIDATED);
    }

    public void removeLineItemGroupWithLineItems(final LineItemGroup group)
    {
        group.getLineItemCtnr().removeLineItemGroup(group);
    }

    /** Marks the current request's transaction, so that the request's end undoes its changes. */
    public void markTransactionRollbackOnly()
    {
        Request.getCurrent().markTransactionRollbackOnly();
    }

    /**
     * Nothing to write: the in-memory store holds every change at once, and the request's end still undoes them
     * when the transaction is marked rollback-only.
     */
    public void storeTransaction()
    {
    }

    /** Nothing to verify: baskets of this stand-in hold no coupons. */
    public void verifyCoupons(final Basket basket, final Order order)
    {
    }

    /** Logs the mail: there is no mail server. */
    public void sendOrderStatusMail(final Order order, final String orderNo, final String message)
    {
        LOG.info("Order status mail for order {}: {}", order != null ? order.getDocumentNo() : orderNo, message);
    }

    private Map<String, OrderPO> orders(final String orderDomainID)
    {
        return orders.computeIfAbsent(orderDomainID, id -> new ConcurrentSkipListMap<>());
    }

    private String nextOrderNo(final Map<String, OrderPO> domainOrders)
    {
        String orderNo = createOrderSequenceNo();
        while (domainOrders.containsKey(orderNo))
        {
            orderNo = createOrderSequenceNo();
        }
        return orderNo;
    }

    private Status changeStatus(final Order order, final OrderStatus to, final OrderStatus... from)
    {
        Status check = checkStatus(order, "become " + to, from);
        if (!check.isError())
        {
            ((OrderPO) order).setOrderStatus(to);
        }
        return check;
    }

    private Status checkStatus(final Order order, final String what, final OrderStatus... from)
    {
        if (Arrays.asList(from).contains(order.getOrderStatus()))
        {
            return new Status();
        }
        return new Status("INVALID_ORDER_STATUS",
            "Order " + order.getDocumentNo() + " is " + order.getOrderStatus() + ": only " + Arrays.toString(from) + " orders can " + what + ".");
    }
}
