package dw.web;

import com.dralelor.core.script.capi.adapter.Adapter2;
import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;
import com.dralelor.kernel.spring.BeanRef;

/**
 * An HTTP cookie that a script adds to the response.
 */
public class Cookie
    extends Adapter2<javax.servlet.http.Cookie, Cookie.Factory>
{
    /**
     * Used only by the public constructor; the private one gets its factory passed in.
     */
    private static final BeanRef<Factory> factoryRef = new BeanRef<>(Cookie.Factory.class);

    public static class Factory
        extends SimpleAdapterFactory<Cookie, javax.servlet.http.Cookie>
    {
        @Override
        public Cookie ctor(final javax.servlet.http.Cookie iobj)
        {
            return new Cookie(this, iobj);
        }
    }

    private Cookie(final Cookie.Factory factory, final javax.servlet.http.Cookie iobj)
    {
        super(factory, iobj);
    }

    /**
     * Creates a cookie of the given name and value.
     *
     * @param name the name.
     * @param value the value.
     */
    public Cookie(final String name, final String value)
    {
        // The servlet cookie is made at once, so a name it rejects fails here with
        // IllegalArgumentException.
        super(factoryRef.get(), new javax.servlet.http.Cookie(name, value));
    }
}
