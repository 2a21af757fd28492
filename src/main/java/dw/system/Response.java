/*
 * Script adapter over the platform servlet response, created per response by its nested
 * Spring-managed Factory. Header writes pass a shared check first. The name must be in a fixed
 * allow-list or accepted by the response's custom-header rule, and X-Frame-Options only takes
 * SAMEORIGIN or DENY. Redirect overloads validate their location and default to status 302. Expiry
 * is converted to whole seconds, and the writer is wrapped through the factory's injected
 * PrintWriter factory.
 */
package dw.system;

import com.dralelor.beehive.core.capi.common.NullArgumentException;
import com.dralelor.beehive.core.capi.request.ServletResponse;
import com.dralelor.core.script.capi.adapter.Adapter2;
import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;

import dw.io.PrintWriter;
import dw.web.Cookie;
import dw.web.URL;
import dw.web.URLRedirect;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class Response extends Adapter2<ServletResponse, Response.Factory> {
    public static final String ACCESS_CONTROL_ALLOW_ORIGIN = "Access-Control-Allow-Origin";
    public static final String ACCESS_CONTROL_ALLOW_CREDENTIALS = "Access-Control-Allow-Credentials";
    public static final String ACCESS_CONTROL_EXPOSE_HEADERS = "Access-Control-Expose-Headers";
    public static final String ACCESS_CONTROL_ALLOW_METHODS = "Access-Control-Allow-Methods";
    public static final String ACCESS_CONTROL_ALLOW_HEADERS = "Access-Control-Allow-Headers";
    public static final String ALLOW = "Allow";
    public static final String CONTENT_DISPOSITION = "Content-Disposition";
    public static final String CONTENT_LANGUAGE = "Content-Language";
    public static final String CONTENT_LOCATION = "Content-Location";
    public static final String CONTENT_MD5 = "Content-MD5";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String LOCATION = "Location";
    public static final String PLATFORM_FOR_PRIVACY_PREFERENCES_PROJECT = "P3P";
    public static final String REFERRER_POLICY = "Referrer-Policy";
    public static final String REFRESH = "Refresh";
    public static final String RETRY_AFTER = "Retry-After";
    public static final String VARY = "Vary";
    public static final String X_CONTENT_TYPE_OPTIONS = "X-Content-Type-Options";
    public static final String X_FRAME_OPTIONS = "X-FRAME-OPTIONS";
    public static final String X_FRAME_OPTIONS_SAMEORIGIN_VALUE = "SAMEORIGIN";
    public static final String X_FRAME_OPTIONS_DENY_VALUE = "DENY";
    /**
     * Values are upper-cased before lookup here, so "sameorigin" or "Deny" is accepted, while any
     * other value is rejected.
     */
    static final Set<String> X_FRAME_OPTIONS_CHOICES = new HashSet<>(Arrays.asList(X_FRAME_OPTIONS_SAMEORIGIN_VALUE, X_FRAME_OPTIONS_DENY_VALUE));
    public static final String X_XSS_PROTECTION = "X-XSS-Protection";
    /**
     * List lookup is exact and case-sensitive, so "content-type" is not found here and is accepted
     * only if the response's custom-header rule allows it.
     */
    private static final List<String> allowedHeaderNames = Arrays.asList(ACCESS_CONTROL_ALLOW_ORIGIN, ACCESS_CONTROL_ALLOW_CREDENTIALS, ACCESS_CONTROL_EXPOSE_HEADERS, ACCESS_CONTROL_ALLOW_METHODS, ACCESS_CONTROL_ALLOW_HEADERS, ALLOW, CONTENT_DISPOSITION, CONTENT_LANGUAGE, CONTENT_LOCATION, CONTENT_MD5, CONTENT_TYPE, LOCATION, PLATFORM_FOR_PRIVACY_PREFERENCES_PROJECT, REFERRER_POLICY, REFRESH, RETRY_AFTER, VARY, X_CONTENT_TYPE_OPTIONS, X_FRAME_OPTIONS, X_XSS_PROTECTION);

    private Response(Response.Factory factory, ServletResponse internal) {
        super(factory, internal);
    }

    public void addHttpCookie(Cookie cookie) {
        // With no underlying response the cookie is dropped without error.
        if(this.impl != null) {
            this.impl.addCookie(cookie.__impl());
        }

    }

    public void setHttpHeader(String name, String value) {
        // Validation runs before the write, so a rejected header leaves the response unchanged;
        // addHttpHeader follows the same order.
        this.checkHttpHeader(name, value);
        this.impl.setHeader(name, value);
    }

    public void addHttpHeader(String name, String value) {
        this.checkHttpHeader(name, value);
        this.impl.addHeader(name, value);
    }

    private void checkHttpHeader(String name, String value) {
        // A name passes if either source allows it. Only then is the X-Frame-Options value
        // checked, with the name compared case-insensitively, e.g. "x-frame-options".
        if(!allowedHeaderNames.contains(name) && !this.impl.isAllowedCustomCodeHeaderName(name)) {
            throw new IllegalArgumentException("Header name " + name + " is not allowed to be set or added.");
        } else if(X_FRAME_OPTIONS.equalsIgnoreCase(name) && !X_FRAME_OPTIONS_CHOICES.contains(value.toUpperCase())) {
            throw new IllegalArgumentException("Header: " + name + " is not allowed to be set or added with value: " + value);
        }
    }

    public boolean containsHttpHeader(String name) {
        return this.impl.containsHeader(name);
    }

    public void setStatus(int status) {
        this.impl.setStatus(status);
    }

    public void setContentType(String contentType) {
        this.impl.setContentType(contentType);
    }

    public void redirect(URL url) {
        NullArgumentException.assertArgs("Response.redirect( URL url )", new Object[]{url});
        // SC_MOVED_TEMPORARILY is status 302, the default for the redirect overloads without an
        // explicit code.
        this.impl.sendRedirect(url.toString(), HttpServletResponse.SC_MOVED_TEMPORARILY);
    }

    public void redirect(URL url, int httpStatusCode) {
        NullArgumentException.assertArgs("Response.redirect( URL url, int status )", new Object[]{url});
        this.impl.sendRedirect(url.toString(), httpStatusCode);
    }

    public void redirect(String location) {
        // trimToNull turns "" or whitespace into null, so blank locations fail the null check.
        // Valid ones are sent trimmed.
        location = StringUtils.trimToNull(location);
        NullArgumentException.assertArgs("Response.redirect( String location )", new Object[]{location});
        this.impl.sendRedirect(location, HttpServletResponse.SC_MOVED_TEMPORARILY);
    }

    public void redirect(String location, int httpStatusCode) {
        location = StringUtils.trimToNull(location);
        NullArgumentException.assertArgs("Response.redirect( String location, int status )", new Object[]{location});
        this.impl.sendRedirect(location, httpStatusCode);
    }

    public void redirect(URLRedirect redirect) {
        NullArgumentException.assertArgs("Response.redirect( URLRedirect redirect )", new Object[]{redirect});
        // Both the target and the status come from the redirect object.
        this.impl.sendRedirect(redirect.getLocation(), redirect.getStatus());
    }

    public PrintWriter getWriter() throws IOException {
        // Wraps the raw writer with the factory's injected PrintWriter factory, so the factory
        // must be Spring-initialised before this is called.
        return this.__factory().getPrintWriterFactory().wrap(this.impl.getWriter());
    }

    public void setExpires(long millis) {
        // Integer division truncates, e.g. 90500 ms gives 90 seconds for cachePage.
        this.impl.cachePage(millis / 1000L);
    }

    public void setExpires(Date date) {
        // Passes the date's epoch milliseconds through the long overload, with the same truncation
        // to seconds.
        this.setExpires(date.getTime());
    }

    public void setBuffered(boolean buffered) {
        this.impl.enableBufferedOutput(buffered);
    }

    public void setVaryBy(String varyBy) {
        this.impl.setVaryBy(varyBy);
    }

    public static class Factory extends SimpleAdapterFactory<Response, ServletResponse> {
        /**
         * Injected by Spring and handed to every Response this factory builds, through
         * getPrintWriterFactory.
         */
        @Autowired
        private PrintWriter.Factory printWriterFactory;

        public Factory() {
        }

        public Response ctor(ServletResponse internal) {
            // Each adapter keeps a reference to this factory, which is how getWriter reaches the
            // writer factory.
            return new Response(this, internal);
        }

        public PrintWriter.Factory getPrintWriterFactory() {
            return this.printWriterFactory;
        }
    }
}
