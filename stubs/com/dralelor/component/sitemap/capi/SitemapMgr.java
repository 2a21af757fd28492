// Stand-in for the platform's sitemap manager: keeps custom sitemap files in each host's folder sharedata/sitemaps/hosts/{host}/custom.
package com.dralelor.component.sitemap.capi;

import com.dralelor.component.sitemap.internal.SitemapURLRulesHandler;
import com.dralelor.component.sitemap.internal.util.SitemapUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.io.FileUtils;
import org.springframework.stereotype.Component;

@Component
public class SitemapMgr
{
    /** The custom sitemap files of the site's host aliases, by "host/name". */
    public Map<String, SitemapFile> getCustomSitemapFiles()
    {
        Map<String, SitemapFile> files = new TreeMap<>();
        for (String hostName : SitemapURLRulesHandler.getHostAliases())
        {
            File[] custom = customDirectory(hostName).listFiles(File::isFile);
            for (File file : custom == null ? new File[0] : custom)
            {
                files.put(hostName + "/" + file.getName(), new SitemapFile(hostName, file.getName()));
            }
        }
        return files;
    }

    public void uploadCustomSitemapFile(final String hostName, final String fileName, final InputStream content) throws IOException
    {
        File directory = customDirectory(hostName);
        Files.createDirectories(directory.toPath());
        Files.copy(content, new File(directory, fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Deletes the file named "host/name". */
    public void deleteCustomSitemapFile(final String hostAndFileName)
    {
        int slash = hostAndFileName.indexOf('/');
        FileUtils.deleteQuietly(new File(customDirectory(hostAndFileName.substring(0, slash)), hostAndFileName.substring(slash + 1)));
    }

    public void deleteCustomSitemapFiles(final String hostName)
    {
        FileUtils.deleteQuietly(customDirectory(hostName));
    }

    private static File customDirectory(final String hostName)
    {
        return new File(SitemapUtils.getSharedSitemapDirectory(hostName), "custom");
    }
}
