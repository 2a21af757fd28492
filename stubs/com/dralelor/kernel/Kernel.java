// Stand-in for the platform's kernel: one Spring context that scans com.dralelor and dw for beans.
package com.dralelor.kernel;

import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public final class Kernel
{
    private static Kernel instance;

    private final AnnotationConfigApplicationContext context;

    private Kernel()
    {
        context = new AnnotationConfigApplicationContext("com.dralelor", "dw");
    }

    public static synchronized Kernel getInstance()
    {
        if (instance == null)
        {
            instance = new Kernel();
        }
        return instance;
    }

    public <T> T getBean(final Class<T> type)
    {
        return context.getBean(type);
    }

    public Object getBean(final String name)
    {
        return context.getBean(name);
    }

    public AutowireCapableBeanFactory getAutowireCapableBeanFactory()
    {
        return context.getAutowireCapableBeanFactory();
    }
}
