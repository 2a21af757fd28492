/*
 * Wraps the domain's object type definition for scripts. The nested Factory is a concrete
 * SimpleAdapterFactory, so the component scan over dw registers it, and it builds each wrapper;
 * getID reads through to the wrapped definition.
 */
package dw.object;

import com.dralelor.core.script.capi.adapter.Adapter2;
import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;

/**
 * The definition of an object type, as scripts see it.
 */
public class ObjectTypeDefinition
    extends Adapter2<com.dralelor.beehive.core.capi.domain.meta.ObjectTypeDefinition, ObjectTypeDefinition.Factory>
{
    public static class Factory
        extends SimpleAdapterFactory<ObjectTypeDefinition, com.dralelor.beehive.core.capi.domain.meta.ObjectTypeDefinition>
    {
        @Override
        public ObjectTypeDefinition ctor(final com.dralelor.beehive.core.capi.domain.meta.ObjectTypeDefinition iobj)
        {
            // The constructor is private, so wrappers come only from this factory and each carries
            // it.
            return new ObjectTypeDefinition(this, iobj);
        }
    }

    private ObjectTypeDefinition(final ObjectTypeDefinition.Factory factory,
                                 final com.dralelor.beehive.core.capi.domain.meta.ObjectTypeDefinition iobj)
    {
        super(factory, iobj);
    }

    /**
     * Returns the type's id, for example "Order".
     *
     * @return the id.
     */
    public String getID()
    {
        return __impl().getID();
    }
}
