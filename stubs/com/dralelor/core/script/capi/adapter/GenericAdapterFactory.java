// Stand-in for the platform's generic adapter factory: finds the factory bean for an object's own type.
package com.dralelor.core.script.capi.adapter;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.core.ResolvableType;
import org.springframework.stereotype.Component;

@Component
public class GenericAdapterFactory
{
    @Autowired
    private ApplicationContext context;

    private Map<Class<?>, SimpleAdapterFactory<?, ?>> factories;

    /**
     * Wraps the object by the factory whose internal type is the object's class or an interface
     * that its class implements directly; an adapter, or an object with no such factory, is returned as it is.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Object toAPI(final Object object)
    {
        if (object == null || object instanceof Adapter)
        {
            return object;
        }
        SimpleAdapterFactory factory = factories().get(object.getClass());
        for (Class<?> type : object.getClass().getInterfaces())
        {
            factory = factory != null ? factory : factories().get(type);
        }
        return factory == null ? object : factory.wrap(object);
    }

    private synchronized Map<Class<?>, SimpleAdapterFactory<?, ?>> factories()
    {
        if (factories == null)
        {
            factories = new HashMap<>();
            for (SimpleAdapterFactory<?, ?> factory : context.getBeansOfType(SimpleAdapterFactory.class).values())
            {
                Class<?> internal = ResolvableType.forClass(factory.getClass()).as(SimpleAdapterFactory.class).resolveGeneric(1);
                if (internal != null)
                {
                    factories.put(internal, factory);
                }
            }
        }
        return factories;
    }
}
