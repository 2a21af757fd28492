// Stand-in for the platform's sitemap URL rules: the current site's host aliases, read from its alias file.
package com.dralelor.component.sitemap.internal;

import com.dralelor.beehive.core.capi.domain.DomainProvider;
import com.dralelor.beehive.core.capi.file.FileUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

public final class SitemapURLRulesHandler
{
    private SitemapURLRulesHandler()
    {
    }

    /** The host names in sharedata/sitemaps/aliases/{site}.txt, one a line, blank lines skipped; none without the file. */
    public static List<String> getHostAliases()
    {
        Path aliasFile = FileUtils.getSharedataDirectory().toPath()
            .resolve("sitemaps/aliases/" + DomainProvider.getInstance().getSiteID() + ".txt");
        try
        {
            return !Files.isRegularFile(aliasFile) ? List.of() : Files.readAllLines(aliasFile, StandardCharsets.UTF_8).stream()
                .map(String::trim).filter(line -> !line.isEmpty()).collect(Collectors.toList());
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
