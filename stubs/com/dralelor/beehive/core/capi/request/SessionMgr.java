// Stand-in for the platform's session manager: the current request's session.
package com.dralelor.beehive.core.capi.request;

import org.springframework.stereotype.Component;

@Component
public class SessionMgr
{
    public Session getCurrentSession()
    {
        Request request = Request.getCurrent();
        return request == null ? null : request.getSession();
    }
}
