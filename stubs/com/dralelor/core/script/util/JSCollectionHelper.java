// Stand-in for the platform's script collection helper: converts lists between records and script objects.
package com.dralelor.core.script.util;

import com.dralelor.core.script.capi.adapter.Adapter;
import com.dralelor.core.script.capi.adapter.GenericAdapterFactory;
import com.dralelor.core.script.capi.adapter.scriptobject.JSArray;
import com.dralelor.core.script.capi.adapter.scriptobject.JSIterable;
import com.dralelor.kernel.spring.BeanRef;

import java.util.ArrayList;
import java.util.List;

public final class JSCollectionHelper
{
    private static final BeanRef<GenericAdapterFactory> genericAdapterFactory = new BeanRef<>(GenericAdapterFactory.class);

    private JSCollectionHelper()
    {
    }

    /** A script array of the list's elements, each as its script object; null for null. */
    public static JSArray createArray(final List<?> list, final Class<?> elementType)
    {
        if (list == null)
        {
            return null;
        }
        List<Object> elements = new ArrayList<>();
        for (Object element : list)
        {
            elements.add(genericAdapterFactory.get().toAPI(element));
        }
        return new JSArray(elements);
    }

    /** The internal objects of the script values, each checked against the type; null for null. */
    public static <T> List<T> unpackAsList(final JSIterable iterable, final Class<T> type)
    {
        if (iterable == null)
        {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (Object element : iterable)
        {
            Object internal = element instanceof Adapter ? ((Adapter<?>) element).__impl() : element;
            if (internal != null && !type.isInstance(internal))
            {
                throw new IllegalArgumentException("Expected " + type.getSimpleName() + " but got " + internal.getClass().getName());
            }
            list.add(type.cast(internal));
        }
        return list;
    }
}
