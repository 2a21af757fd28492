// Stand-in for the platform's request: bound to the thread between open and close, it holds the site,
// the servlet request and response, the session, request values and the pipeline dictionary, and ends
// its transaction on close: the changes stay, or are undone when the transaction was marked rollback-only.
package com.dralelor.beehive.core.capi.request;

import com.dralelor.beehive.core.capi.pipeline.PipelineDictionary;
import com.dralelor.beehive.core.internal.request.RequestConstants.RequestType;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Request
{
    private static final ThreadLocal<Request> current = new ThreadLocal<>();

    private final String siteName;
    private final RequestType requestType;
    private final HttpServletRequest servletRequest;
    private final ServletResponse servletResponse;
    private final Session session;
    private final Map<String, Object> objects = new HashMap<>();
    private final Deque<Runnable> undoActions = new ArrayDeque<>();
    private PipelineDictionary pipelineDictionary;
    private boolean rollbackOnly;

    private Request(final String siteName, final RequestType requestType, final HttpServletRequest servletRequest,
                    final HttpServletResponse servletResponse, final Session session)
    {
        this.siteName = siteName;
        this.requestType = requestType;
        this.servletRequest = servletRequest;
        this.servletResponse = new ServletResponse(servletResponse);
        this.session = session;
    }

    /** Opens a request and binds it to this thread. */
    public static Request open(final String siteName, final RequestType requestType, final HttpServletRequest servletRequest,
                               final HttpServletResponse servletResponse, final Session session)
    {
        Request request = new Request(siteName, requestType, servletRequest, servletResponse, session);
        current.set(request);
        return request;
    }

    public static Request getCurrent()
    {
        return current.get();
    }

    /** Registers what undoes a change, should the current request's transaction be rolled back. */
    public static void onRollback(final Runnable undo)
    {
        Request request = getCurrent();
        if (request != null)
        {
            request.undoActions.push(undo);
        }
    }

    /** Ends the transaction, undoing its changes if it was marked rollback-only, and unbinds the request. */
    public void close()
    {
        while (rollbackOnly && !undoActions.isEmpty())
        {
            undoActions.pop().run();
        }
        undoActions.clear();
        current.remove();
    }

    public void markTransactionRollbackOnly()
    {
        rollbackOnly = true;
    }

    public boolean isTransactionRollbackOnly()
    {
        return rollbackOnly;
    }

    public String getSiteName()
    {
        return siteName;
    }

    public RequestType getRequestType()
    {
        return requestType;
    }

    public boolean isBusinessManagerRequest()
    {
        return requestType == RequestType.BUSINESS_MANAGER;
    }

    public HttpServletRequest getServletRequest()
    {
        return servletRequest;
    }

    public ServletResponse getServletResponse()
    {
        return servletResponse;
    }

    public Session getSession()
    {
        return session;
    }

    public Object getObject(final String name)
    {
        return objects.get(name);
    }

    public void putObject(final String name, final Object value)
    {
        objects.put(name, value);
    }

    public PipelineDictionary getPipelineDictionary()
    {
        return pipelineDictionary;
    }

    public void setPipelineDictionary(final PipelineDictionary pipelineDictionary)
    {
        this.pipelineDictionary = pipelineDictionary;
    }
}
