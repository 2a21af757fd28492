/*
 * Shared base for record-backed script objects. It passes factory and record straight to Adapter2,
 * and its abstract AbstractFactory gives the subclasses' factories one common SimpleAdapterFactory
 * base.
 */
package dw.object;

import com.dralelor.core.script.capi.adapter.Adapter;
import com.dralelor.core.script.capi.adapter.Adapter2;
import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;

/**
 * Base class of script objects over a record.
 */
public abstract class SimpleExtensible<T, F>
    extends Adapter2<T, F>
{
    public abstract static class AbstractFactory<T extends Adapter<S>, S>
        extends SimpleAdapterFactory<T, S> {}

    protected SimpleExtensible(final F factory, final T record)
    {
        super(factory, record);
    }
}
