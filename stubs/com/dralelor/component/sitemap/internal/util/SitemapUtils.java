// Stand-in for the platform's sitemap utilities: the hosts' shared sitemap folders under sharedata.
package com.dralelor.component.sitemap.internal.util;

import com.dralelor.beehive.core.capi.file.FileUtils;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public final class SitemapUtils
{
    private SitemapUtils()
    {
    }

    /** The host's shared sitemap folder, sharedata/sitemaps/hosts/{host}; no host gives the empty path, which never exists. */
    public static File getSharedSitemapDirectory(final String hostName)
    {
        return StringUtils.isBlank(hostName) ? new File("") : new File(FileUtils.getSharedataDirectory(), "sitemaps/hosts/" + hostName);
    }
}
