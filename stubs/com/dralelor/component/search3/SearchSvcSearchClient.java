// Stand-in for the platform's search service client: reads an order's attributes as the search index holds them.
package com.dralelor.component.search3;

import com.dralelor.beehive.bts.capi.orderprocess.fulfillment.Order;

import java.util.Map;

public class SearchSvcSearchClient
{
    private final SearchClientOrderAttributeBuilder attributeBuilder;

    public SearchSvcSearchClient(final SearchClientOrderAttributeBuilder attributeBuilder)
    {
        this.attributeBuilder = attributeBuilder;
    }

    /** The order's indexed attribute; an attribute that the index lacks is refused. */
    public Object getAttribute(final Order order, final String name)
    {
        Map<String, Object> attributes = attributeBuilder.build(order);
        if (!attributes.containsKey(name))
        {
            throw new IllegalArgumentException("The order search index has no attribute " + name + ".");
        }
        return attributes.get(name);
    }
}
