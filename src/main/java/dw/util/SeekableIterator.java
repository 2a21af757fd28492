package dw.util;

import com.dralelor.core.script.capi.adapter.Adapter2;
import com.dralelor.core.script.capi.adapter.GenericAdapterFactory;
import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;

import java.util.Iterator;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * An iterator for scripts over the result of a query; its elements are handed out as script objects.
 */
public class SeekableIterator extends Adapter2<Iterator<?>, SeekableIterator.Factory> {

    /**
     * Private, so instances come only from Factory.ctor.
     */
    private SeekableIterator(final SeekableIterator.Factory factory, final Iterator<?> internal) {
        super(factory, internal);
    }

    /**
     * Returns true if there are more elements.
     *
     * @return true if there are more elements.
     */
    public boolean hasNext() {
        return this.impl.hasNext();
    }

    /**
     * Returns the next element, as a script object.
     *
     * @return the next element.
     */
    public Object next() {
        // Each element is converted as it is taken, so the underlying iterator advances exactly
        // one element per call.
        return __factory().__GenericAdapterFactory().toAPI(this.impl.next());
    }

    public static class Factory extends SimpleAdapterFactory<SeekableIterator, Iterator<?>> {
        /**
         * Set only when Spring builds the factory; without it next throws NullPointerException.
         */
        @Autowired
        private GenericAdapterFactory genericAdapterFactory;

        GenericAdapterFactory __GenericAdapterFactory() {
            return genericAdapterFactory;
        }

        public SeekableIterator ctor(final Iterator<?> internal) {
            return new SeekableIterator(this, internal);
        }

        /**
         * Wraps the result of a query.
         *
         * @param result the query's result.
         * @return the iterator, or null for a null result.
         */
        public SeekableIterator ctorPI(final Iterator<?> result) {
            // This only delegates to wrap, so the null case follows whatever wrap does.
            return wrap(result);
        }
    }
}
