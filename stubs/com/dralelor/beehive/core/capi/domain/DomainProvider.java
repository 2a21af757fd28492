// Stand-in for the platform's domain provider: the domains of the current request's site.
package com.dralelor.beehive.core.capi.domain;

import com.dralelor.beehive.core.capi.request.Request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DomainProvider
{
    private static final DomainProvider instance = new DomainProvider();

    private final Map<String, Domain> domains = new ConcurrentHashMap<>();

    private DomainProvider()
    {
    }

    public static DomainProvider getInstance()
    {
        return instance;
    }

    public String getSiteID()
    {
        return Request.getCurrent().getSiteName();
    }

    public Domain getSiteDomain()
    {
        return domains.computeIfAbsent(getSiteID(), site -> new Domain(site, site, null));
    }

    public Domain getCurrentSite()
    {
        return getSiteDomain();
    }

    public Domain getOrderDomain()
    {
        return domainOfSite("-Orders");
    }

    public Domain getBasketDomain()
    {
        return domainOfSite("-Baskets");
    }

    /** The organization domain, shared by every site. */
    public Domain getOrganizationDomain()
    {
        return domains.computeIfAbsent("Organization", name -> new Domain(name, name, null));
    }

    private Domain domainOfSite(final String suffix)
    {
        Domain site = getSiteDomain();
        return domains.computeIfAbsent(site.getDomainID() + suffix, name -> new Domain(name, name, site));
    }
}
