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

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Script-facing wrapper around the servlet response. Header writes are restricted to the allowed
 * header names listed below.
 */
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
     * Values are compared after upper-casing, so "sameorigin" and "Deny" are both accepted.
     */
    static final Set<String> X_FRAME_OPTIONS_CHOICES = new HashSet(Arrays.asList(new String[]{"SAMEORIGIN", "DENY"}));
    public static final String X_XSS_PROTECTION = "X-XSS-Protection";
    /**
     * Header names are matched here exactly, including case. Any name not in this list must
     * instead pass the response's isAllowedCustomCodeHeaderName check.
     */
    private static final List<String> allowedHeaderNames = Arrays.asList(new String[]{"Access-Control-Allow-Origin", "Access-Control-Allow-Credentials", "Access-Control-Expose-Headers", "Access-Control-Allow-Methods", "Access-Control-Allow-Headers", "Allow", "Content-Disposition", "Content-Language", "Content-Location", "Content-MD5", "Content-Type", "Location", "P3P", "Referrer-Policy", "Refresh", "Retry-After", "Vary", "X-Content-Type-Options", "X-FRAME-OPTIONS", "X-XSS-Protection"});

    private Response(Response.Factory factory, ServletResponse internal) {
        super(factory, internal);
    }

    public void addHttpCookie(Cookie cookie) {
        // If no response is attached, the cookie is silently dropped.
        if(this.impl != null) {
            ((ServletResponse)this.impl).addCookie((javax.servlet.http.Cookie)cookie.__impl());
        }

    }

    public void setHttpHeader(String name, String value) {
        // Validation runs before the header is written, so a rejected name or value never reaches
        // the response.
        this.checkHttpHeader(name, value);
        ((ServletResponse)this.impl).setHeader(name, value);
    }

    public void addHttpHeader(String name, String value) {
        this.checkHttpHeader(name, value);
        ((ServletResponse)this.impl).addHeader(name, value);
    }

    /**
     * Two rules are enforced. The name must be whitelisted or an allowed custom name. If the name
     * is X-FRAME-OPTIONS, matched ignoring case, the value must be SAMEORIGIN or DENY.
     */
    private void checkHttpHeader(String name, String value) {
        if(!allowedHeaderNames.contains(name) && !((ServletResponse)this.impl).isAllowedCustomCodeHeaderName(name)) {
            throw new IllegalArgumentException("Header name " + name + " is not allowed to be set or added.");
        } else if("X-FRAME-OPTIONS".equalsIgnoreCase(name) && !X_FRAME_OPTIONS_CHOICES.contains(value.toUpperCase())) {
            throw new IllegalArgumentException("Header: " + name + " is not allowed to be set or added with value: " + value);
        }
    }

    public boolean containsHttpHeader(String name) {
        return ((ServletResponse)this.impl).containsHeader(name);
    }

    public void setStatus(int status) {
        ((ServletResponse)this.impl).setStatus(status);
    }

    public void setContentType(String contentType) {
        ((ServletResponse)this.impl).setContentType(contentType);
    }

    /**
     * Without an explicit status, redirects use 302.
     */
    public void redirect(URL url) {
        NullArgumentException.assertArgs("Response.redirect( URL url )", new Object[]{url});
        ((ServletResponse)this.impl).sendRedirect(url.toString(), 302);
    }

    public void redirect(URL url, int httpStatusCode) {
        NullArgumentException.assertArgs("Response.redirect( URL url, int status )", new Object[]{url});
        ((ServletResponse)this.impl).sendRedirect(url.toString(), httpStatusCode);
    }

    public void redirect(String location) {
        // Trimming first means a blank or whitespace-only location becomes null and is rejected by
        // the null check, just like a null location.
        location = StringUtils.trimToNull(location);
        NullArgumentException.assertArgs("Response.redirect( String location )", new Object[]{location});
        ((ServletResponse)this.impl).sendRedirect(location, 302);
    }

    public void redirect(String location, int httpStatusCode) {
        location = StringUtils.trimToNull(location);
        NullArgumentException.assertArgs("Response.redirect( String location, int status )", new Object[]{location});
        ((ServletResponse)this.impl).sendRedirect(location, httpStatusCode);
    }

    public void redirect(URLRedirect redirect) {
        NullArgumentException.assertArgs("Response.redirect( URLRedirect redirect )", new Object[]{redirect});
        ((ServletResponse)this.impl).sendRedirect(redirect.getLocation(), redirect.getStatus());
    }

    public PrintWriter getWriter() throws IOException {
        return (PrintWriter)((Response.Factory)this.__factory()).getPrintWriterFactory().wrap(((ServletResponse)this.impl).getWriter());
    }

    /**
     * Milliseconds are converted to whole seconds by integer division, so 1999 gives 1 and values
     * under 1000 give 0.
     */
    public void setExpires(long millis) {
        ((ServletResponse)this.impl).cachePage(millis / 1000L);
    }

    public void setExpires(Date date) {
        // Passes the date's epoch milliseconds through the same conversion to seconds.
        this.setExpires(date.getTime());
    }

    public void setBuffered(boolean buffered) {
        ((ServletResponse)this.impl).enableBufferedOutput(buffered);
    }

    public void setVaryBy(String varyBy) {
        ((ServletResponse)this.impl).setVaryBy(varyBy);
    }

    public static class Factory extends SimpleAdapterFactory<Response, ServletResponse> {
        /**
         * The PrintWriter factory is injected, and getWriter uses it to wrap the servlet writer.
         */
        @Autowired
        private PrintWriter.Factory printWriterFactory;

        public Factory() {
        }

        public Response ctor(ServletResponse internal) {
            return new Response(this, internal);
        }

        public PrintWriter.Factory getPrintWriterFactory() {
            return this.printWriterFactory;
        }
    }
}
