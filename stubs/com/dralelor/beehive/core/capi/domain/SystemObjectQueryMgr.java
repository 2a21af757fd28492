// Stand-in for the platform's system object queries: "attr = {n}" conditions joined by AND, or a map of attribute
// values, over a domain's orders, sorted by "attr asc|desc, ..."; the attributes are the object's properties, or
// with a search client those that the search index holds.
package com.dralelor.beehive.core.capi.domain;

import com.dralelor.beehive.bts.capi.orderprocess.OrderProcessMgr;
import com.dralelor.beehive.bts.capi.orderprocess.fulfillment.Order;
import com.dralelor.component.search3.SearchSvcSearchClient;
import com.dralelor.core.script.capi.adapter.GenericAdapterFactory;
import com.dralelor.core.script.capi.adapter.scriptobject.JSFunction;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SystemObjectQueryMgr
{
    private static final Pattern CONDITION = Pattern.compile("\\s*(\\w+)\\s*=\\s*\\{(\\d+)\\}\\s*");

    @Autowired
    private OrderProcessMgr orderProcessMgr;

    @Autowired
    private GenericAdapterFactory genericAdapterFactory;

    public Object querySystemObject(final String domainID, final String type, final String query, final Object... args)
    {
        return querySystemObject(domainID, type, query, null, args);
    }

    public Object querySystemObject(final String domainID, final String type, final String query, final SearchSvcSearchClient client,
                                    final Object... args)
    {
        Iterator<Object> result = queryAndSortSystemObjects(domainID, type, query, null, client, args);
        return result.hasNext() ? result.next() : null;
    }

    public Iterator<Object> queryAndSortSystemObjects(final String domainID, final String type, final String query, final String sort,
                                                      final Object... args)
    {
        return queryAndSortSystemObjects(domainID, type, query, sort, null, args);
    }

    public Iterator<Object> queryAndSortSystemObjects(final String domainID, final String type, final String query, final String sort,
                                                      final SearchSvcSearchClient client, final Object... args)
    {
        return queryAndSortSystemObjects(domainID, type, conditions(query, args), sort, client);
    }

    public Iterator<Object> queryAndSortSystemObjects(final String domainID, final String type, final Map<?, ?> attributes, final String sort)
    {
        return queryAndSortSystemObjects(domainID, type, attributes, sort, null);
    }

    /** The objects whose attributes hold each of the map's values, sorted. */
    public Iterator<Object> queryAndSortSystemObjects(final String domainID, final String type, final Map<?, ?> attributes, final String sort,
                                                      final SearchSvcSearchClient client)
    {
        List<Object> result = new ArrayList<>();
        for (Object object : objects(domainID, type))
        {
            if (attributes.entrySet().stream().allMatch(e -> Objects.equals(
                Objects.toString(attribute(object, e.getKey().toString(), client), null), Objects.toString(e.getValue(), null))))
            {
                result.add(object);
            }
        }
        result.sort(comparator(sort, client));
        return result.iterator();
    }

    /** Calls the function with each object that the query finds, as its script object. */
    public void processSystemObjects(final String domainID, final String type, final String query, final SearchSvcSearchClient client,
                                     final JSFunction function, final Object... args)
    {
        queryAndSortSystemObjects(domainID, type, query, null, client, args).forEachRemaining(o -> function.call(genericAdapterFactory.toAPI(o)));
    }

    private Iterable<?> objects(final String domainID, final String type)
    {
        if (!type.equals("Order"))
        {
            throw new IllegalArgumentException("No system objects of type " + type + ".");
        }
        return orderProcessMgr.getOrders(domainID);
    }

    /** The query's conditions as a map from attribute to argument. */
    private static Map<String, Object> conditions(final String query, final Object[] args)
    {
        Map<String, Object> conditions = new HashMap<>();
        for (String condition : query.split("(?i)\\s+AND\\s+"))
        {
            Matcher matcher = CONDITION.matcher(condition);
            if (!matcher.matches())
            {
                throw new IllegalArgumentException("Query condition not understood: " + condition);
            }
            conditions.put(matcher.group(1), args[Integer.parseInt(matcher.group(2))]);
        }
        return conditions;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private Comparator<Object> comparator(final String sort, final SearchSvcSearchClient client)
    {
        Comparator<Object> comparator = (a, b) -> 0;
        for (String key : sort == null || sort.isBlank() ? new String[0] : sort.trim().split("\\s*,\\s*"))
        {
            String[] parts = key.split("\\s+");
            Comparator<Object> byKey = Comparator.comparing(o -> (Comparable) attribute(o, parts[0], client),
                Comparator.nullsFirst(Comparator.naturalOrder()));
            comparator = comparator.thenComparing(parts.length > 1 && parts[1].equalsIgnoreCase("desc") ? byKey.reversed() : byKey);
        }
        return comparator;
    }

    private static Object attribute(final Object object, final String name, final SearchSvcSearchClient client)
    {
        return client == null ? PropertyAccessorFactory.forBeanPropertyAccess(object).getPropertyValue(name)
            : client.getAttribute((Order) object, name);
    }
}
