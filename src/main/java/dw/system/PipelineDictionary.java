package dw.system;

import com.dralelor.core.script.capi.adapter.Adapter;
import com.dralelor.core.script.capi.adapter.GenericAdapterFactory;
import com.dralelor.kernel.spring.BeanRef;

import javax.inject.Provider;

/**
 * The dictionary of a pipeline run, as a script reads it; its values are handed out as script objects.
 */
public class PipelineDictionary implements Adapter<com.dralelor.beehive.core.capi.pipeline.PipelineDictionary> {
    /**
     * A provider instead of an injected field: this class is not a bean, so the generic factory is
     * looked up at each get call.
     */
    private static final Provider<GenericAdapterFactory> genericAdapterFactory = new BeanRef<GenericAdapterFactory>(GenericAdapterFactory.class);

    private final com.dralelor.beehive.core.capi.pipeline.PipelineDictionary impl;

    /**
     * Private, so Factory.wrap is the only way to get an instance.
     */
    private PipelineDictionary(com.dralelor.beehive.core.capi.pipeline.PipelineDictionary internal) {
        this.impl = internal;
    }

    public com.dralelor.beehive.core.capi.pipeline.PipelineDictionary __impl() {
        return this.impl;
    }

    /**
     * Returns the value of the name, as a script object, or null if the dictionary has no such value.
     *
     * @param name the name.
     * @return the value, or null.
     */
    public Object get(String name) {
        // The raw value goes through the generic factory, so a script sees a script object rather
        // than the host's value.
        return genericAdapterFactory.get().toAPI(this.impl.get(name));
    }

    public static class Factory {
        private Factory() {
        }

        /**
         * Wraps the dictionary; null gives null.
         */
        public static PipelineDictionary wrap(com.dralelor.beehive.core.capi.pipeline.PipelineDictionary internal) {
            // There is no cache, so two wraps of one dictionary give two distinct adapters.
            return internal == null ? null : new PipelineDictionary(internal);
        }
    }
}
