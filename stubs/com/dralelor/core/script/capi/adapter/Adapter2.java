// Stand-in for the platform's script adapter base: holds the internal object and its factory.
package com.dralelor.core.script.capi.adapter;

public abstract class Adapter2<S, F> implements Adapter<S>
{
    protected S impl;

    private final F factory;

    protected Adapter2(final F factory, final S impl)
    {
        this.factory = factory;
        this.impl = impl;
    }

    @Override
    public S __impl()
    {
        return impl;
    }

    public F __factory()
    {
        return factory;
    }
}
