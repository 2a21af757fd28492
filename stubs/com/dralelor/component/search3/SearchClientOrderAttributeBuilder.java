// Stand-in for the platform's order attribute builder: the attributes that the search index holds of an order.
package com.dralelor.component.search3;

import com.dralelor.beehive.bts.capi.orderprocess.fulfillment.Order;

import java.util.HashMap;
import java.util.Map;

public class SearchClientOrderAttributeBuilder
{
    public Map<String, Object> build(final Order order)
    {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("orderNo", order.getDocumentNo());
        attributes.put("status", order.getStatus());
        attributes.put("customerNo", order.getCustomerNo());
        attributes.put("currencyCode", order.getCurrencyCode());
        return attributes;
    }
}
