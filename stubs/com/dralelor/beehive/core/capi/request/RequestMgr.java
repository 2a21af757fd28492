// Stand-in for the platform's request manager: the current request.
package com.dralelor.beehive.core.capi.request;

import org.springframework.stereotype.Component;

@Component
public class RequestMgr
{
    public Request getRequest()
    {
        return Request.getCurrent();
    }
}
