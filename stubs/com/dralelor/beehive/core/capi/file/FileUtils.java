// Stand-in for the platform's file utilities: the sharedata folder that the setting names, and the sites' sitemap folders in it.
package com.dralelor.beehive.core.capi.file;

import java.io.File;

public final class FileUtils
{
    private FileUtils()
    {
    }

    /** The sharedata folder: the storefront.sharedata setting, read on each call. */
    public static File getSharedataDirectory()
    {
        return new File(System.getProperty("storefront.sharedata", "sharedata"));
    }

    /** The site's sitemap folder: sharedata/sitemaps/sites/{site}. */
    public static File getSitemapDirectory(final String siteName)
    {
        return new File(getSharedataDirectory(), "sitemaps/sites/" + siteName);
    }
}
