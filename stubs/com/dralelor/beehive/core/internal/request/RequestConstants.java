// Stand-in for the platform's request constants: the kinds of request.
package com.dralelor.beehive.core.internal.request;

public final class RequestConstants
{
    private RequestConstants()
    {
    }

    public enum RequestType
    {
        STOREFRONT, BUSINESS_MANAGER
    }
}
