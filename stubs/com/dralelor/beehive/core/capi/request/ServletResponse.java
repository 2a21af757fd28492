// Stand-in for the platform's response: wraps the request's servlet response.
package com.dralelor.beehive.core.capi.request;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class ServletResponse extends HttpServletResponseWrapper
{
    public ServletResponse(final HttpServletResponse response)
    {
        super(response);
    }
}
