// Stand-in for the platform's record factory: a record interface as a proxy over a map of its properties.
package com.dralelor.core.transport.data;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public final class Records
{
    private Records()
    {
    }

    @SuppressWarnings("unchecked")
    public static <T> T newRecord(final Class<T> type)
    {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new RecordHandler(type));
    }

    private static final class RecordHandler implements InvocationHandler
    {
        private final Class<?> type;
        private final Map<String, Object> values = new HashMap<>();

        RecordHandler(final Class<?> type)
        {
            this.type = type;
        }

        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args)
        {
            String name = method.getName();
            int argc = args == null ? 0 : args.length;
            if (name.equals("equals") && argc == 1)
            {
                return args[0] != null && Proxy.isProxyClass(args[0].getClass())
                    && Proxy.getInvocationHandler(args[0]) instanceof RecordHandler other
                    && other.type == type && other.values.equals(values);
            }
            if (name.equals("hashCode") && argc == 0)
            {
                return values.hashCode();
            }
            if (name.equals("toString") && argc == 0)
            {
                return type.getSimpleName() + values;
            }
            if (name.startsWith("set") && argc == 1)
            {
                values.put(name.substring(3), args[0]);
                return null;
            }
            if (argc == 0 && (name.startsWith("get") || name.startsWith("is")))
            {
                Object value = values.get(name.substring(name.startsWith("get") ? 3 : 2));
                if (value == null && method.getReturnType() == boolean.class)
                {
                    return false;
                }
                return value;
            }
            throw new UnsupportedOperationException(type.getSimpleName() + "." + name);
        }
    }
}
