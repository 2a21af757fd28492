package dw.util;

import com.dralelor.core.script.capi.adapter.Adapter2;
import com.dralelor.core.script.capi.adapter.GenericAdapterFactory;
import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * A map for scripts over a Java map; its values are handed out as script objects.
 */
public class Map<S extends java.util.Map<?, ?>, F extends Map.Factory> extends Adapter2<S, F> {

    private Map(F factory, S internal) {
        super(factory, internal);
    }

    /**
     * Returns the value of the key, as a script object, or null if the map has no such key.
     *
     * @param key the key.
     * @return the value, or null.
     */
    public Object get(Object key) {
        // The key is used as given; a missing key and a key mapped to null both reach toAPI as
        // null.
        return __factory().__GenericAdapterFactory().toAPI(this.impl.get(key));
    }

    /**
     * Raw types let one factory serve every Map parameterization, so the warnings are suppressed
     * here.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static class Factory extends SimpleAdapterFactory<Map, java.util.Map> {
        // Set only when Spring builds the factory; a factory made with new leaves it null, and get
        // then throws.
        @Autowired
        private GenericAdapterFactory genericAdapterFactory;

        GenericAdapterFactory __GenericAdapterFactory() {
            return genericAdapterFactory;
        }

        public Map ctor(java.util.Map internal) {
            return new Map(this, internal);
        }
    }
}
