// Stand-in for the platform's custom sitemap file: a host's file in its custom sitemap folder.
package com.dralelor.component.sitemap.capi;

public class SitemapFile
{
    private final String hostName;
    private final String fileName;

    public SitemapFile(final String hostName, final String fileName)
    {
        this.hostName = hostName;
        this.fileName = fileName;
    }

    public String getHostName()
    {
        return hostName;
    }

    public String getFileName()
    {
        return fileName;
    }
}
