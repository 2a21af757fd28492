// Stand-in for the platform's response: wraps the request's servlet response, with the redirect, page caching,
// buffering and vary-by settings that scripts make.
package com.dralelor.beehive.core.capi.request;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class ServletResponse extends HttpServletResponseWrapper
{
    private boolean bufferedOutput = true;
    private String varyBy;

    public ServletResponse(final HttpServletResponse response)
    {
        super(response);
    }

    /** A custom header name is allowed when it is "X-" followed by letters, digits and hyphens, in any case. */
    public boolean isAllowedCustomCodeHeaderName(final String name)
    {
        return name != null && name.matches("(?i)X-[A-Z0-9-]+");
    }

    /** Sets the status and the Location header. */
    public void sendRedirect(final String location, final int status)
    {
        setStatus(status);
        setHeader("Location", location);
    }

    /**
     * Lets the page be cached until the given time, in seconds since 1970: the Expires header, and
     * Cache-Control with the seconds left (0 for a time past).
     */
    public void cachePage(final long expiresSeconds)
    {
        setDateHeader("Expires", expiresSeconds * 1000L);
        setHeader("Cache-Control", "max-age=" + Math.max(0L, expiresSeconds - System.currentTimeMillis() / 1000L));
    }

    public void enableBufferedOutput(final boolean bufferedOutput)
    {
        this.bufferedOutput = bufferedOutput;
    }

    /** Sets what the page cache keeps variants of the page by, for example "price_promotion". */
    public void setVaryBy(final String varyBy)
    {
        this.varyBy = varyBy;
    }
}
