// Stand-in for the platform's bean reference: looks the bean up in the kernel on each call.
package com.dralelor.kernel.spring;

import com.dralelor.kernel.Kernel;

import javax.inject.Provider;

public class BeanRef<T> implements Provider<T>
{
    private final Class<T> type;

    public BeanRef(final Class<T> type)
    {
        this.type = type;
    }

    @Override
    public T get()
    {
        return Kernel.getInstance().getBean(type);
    }
}
