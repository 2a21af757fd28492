// Stand-in for the platform's adapter factory: wraps an internal object into its script object.
package com.dralelor.core.script.capi.adapter;

public abstract class SimpleAdapterFactory<T, S>
{
    public abstract T ctor(S internal);

    public T wrap(final S internal)
    {
        return internal == null ? null : ctor(internal);
    }
}
