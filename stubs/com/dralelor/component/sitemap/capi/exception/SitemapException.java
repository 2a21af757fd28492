// Stand-in for the platform's sitemap failure.
package com.dralelor.component.sitemap.capi.exception;

public class SitemapException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public SitemapException(final String message)
    {
        super(message);
    }
}
