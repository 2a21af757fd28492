// Stand-in for the platform's domain: an id and name, and the site it belongs to.
package com.dralelor.beehive.core.capi.domain;

public class Domain
{
    private final String domainID;
    private final String domainName;
    private final Domain site;

    /** A domain of the given site; a site passes null and is its own site. */
    public Domain(final String domainID, final String domainName, final Domain site)
    {
        this.domainID = domainID;
        this.domainName = domainName;
        this.site = site == null ? this : site;
    }

    public String getDomainID()
    {
        return domainID;
    }

    public String getDomainName()
    {
        return domainName;
    }

    public Domain getSite()
    {
        return site;
    }

    @Override
    public String toString()
    {
        return domainName;
    }
}
