package com.dralelor.pipelet.sitemap;

import com.dralelor.beehive.core.capi.domain.Domain;
import com.dralelor.beehive.core.capi.domain.DomainProvider;
import com.dralelor.beehive.core.capi.file.FileUtils;
import com.dralelor.beehive.core.capi.pipeline.Pipelet;
import com.dralelor.beehive.core.capi.pipeline.PipeletExecutionException;
import com.dralelor.beehive.core.capi.pipeline.PipelineDictionary;
import com.dralelor.beehive.core.capi.request.Request;
import com.dralelor.beehive.core.internal.security.appids.SecurityEventPublisher;
import com.dralelor.beehive.core.internal.security.appids.SecurityEventType;
import com.dralelor.component.sitemap.internal.util.SitemapUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Sends an already generated google sitemap file from the file system to the
 * client.
 *
 * <p><b>Input Parameters</b></p>
 *
 * <table>
 * <tr><th align="left">Name</th>
 * <th align="left">Type</th>
 * <th align="left">Description</th></tr>
 * <tr><td>FileName</td>
 * <td>String</td>
 * <td>name of the sitemap file which is sent. If not set, the default name is
 * "sitemap_index.xml".</td></tr>
 * </table>
 */
public class SendGoogleSiteMap extends Pipelet
{
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    public static final String DN_FILE_NAME = "FileName";

    @Autowired
    private SecurityEventPublisher appIDS;

    /**
     * Sends an already generated google sitemap file from the file system to the client.
     * <p><b>Pipelet Interface</b>
     * <br/>This method implements the {@link Pipelet} interface.
     * @return 1 - Sitemap delivered
     * @return 2 - Sitemap not delivered
     * @throws PipeletExecutionException - Error condition occurred that is
     *   not defined in the pipelet return code
     *   and therefore cannot be handled explicitly
     *   in the pipeline - an exception handle pipeline will
     *   be executed in this case
     */
    public int execute(PipelineDictionary dict) throws PipeletExecutionException
    {
        String fileName = (String) dict.get(DN_FILE_NAME);
        // A null or blank name falls back to the index file; a given name is used untrimmed.
        if (null != fileName && fileName.trim().length() != 0)
        {
            // Any name containing ".." is rejected and reported as a security event, so paths
            // cannot climb out of the sitemap directory.
            if (fileName.contains(".."))
            {
                // security check (read operation)
                appIDS.publish(SecurityEventType.ATTEMPT_TO_UPLOAD_OR_ACCESS_FILE_IN_ILLEGAL_LOCATION,
                        "googleSiteMap=" + fileName);
                return 2;
            }
        } else {
            fileName = "sitemap_index.xml";
        }

        Domain site = DomainProvider.getInstance().getSiteDomain();
        File oldSitemapDir = FileUtils.getSitemapDirectory(site.getDomainName());
        // The host header picks the shared per-host sitemap directory; when that directory is
        // missing, the site-specific directory is used instead.
        String hostName = Request.getCurrent().getServletRequest().getHeader("x-is-host");
        File sharedSitemapDir = SitemapUtils.getSharedSitemapDirectory(hostName);
        logger.debug("Got host '" + hostName + "' for sitemap delivery.");
        logger.debug("Try to deliver sitemaps from directory: " + cutDirectory(sharedSitemapDir));

        // fallback to ols sitemap directory if the new framework is not used
        if (!sharedSitemapDir.exists()) {
            logger.debug("Sitemap directory for new framework not found. Falling back to ols sitemap framework directory: " + cutDirectory(oldSitemapDir));
            sharedSitemapDir = oldSitemapDir;
        }

        if (!sharedSitemapDir.exists()) {
            logger.error("Sitemap directory not found - '" + cutDirectory(sharedSitemapDir) + "'.");
            return 2;
        }
        
        File file = new File(sharedSitemapDir, fileName);
        if (!file.exists())
        {
            logger.error("Sitemap file not found - '" + cutDirectory(file) + "'.");
            return 2;
        }
        // Directories and other non-regular entries are refused, so only plain files are streamed.
        if (!file.isFile())
        {
            logger.error("Sitemap file is not a file - '" + cutDirectory(file) + "'.");
            return 2;
        }
        try
        {
            try (InputStream in = new FileInputStream(file))
            {
                // The response is fetched inside the try block so that the file is closed even if
                // writing fails.
                HttpServletResponse response = Request.getCurrent().getServletResponse();
                response.setContentType("text/xml;charset=UTF-8");
                // The int cast limits the declared length to files under 2 GB; larger files would
                // report a wrong Content-Length.
                response.setContentLength((int) file.length());

                OutputStream out = response.getOutputStream();
                int cnt = 0;
                byte[] buffer = new byte[8192];

                // Copies in 8 KB chunks until read returns -1 at end of file; a zero-byte read
                // simply writes nothing.
                while ( ( cnt = in.read(buffer) ) > -1)
                {
                    out.write(buffer, 0, cnt);
                }
                out.flush();
            }
        }
        catch (IOException ex)
        {
            logger.error("An error occurred during sitemap delivery.", ex);
            return 2;
        }

        return 1;
    }

    /**
     * Returns back a shrunken directory string for save failure logging.
     */
    private String cutDirectory(File file)
    {
        // A null file fails immediately instead of logging "null".
        Objects.requireNonNull(file, "The given file must not be null.");

        String dir = file.toString();
        // Paths without "sharedata" are logged in full; otherwise only the part from "sharedata"
        // onward is logged, e.g. "/a/b/sharedata/x.xml" becomes "sharedata/x.xml".
        if (dir.indexOf("sharedata") == -1)
        {
            // sharedata is not part of dir string
            return dir;
        }

        // starting from sharedata
        return dir.substring(dir.indexOf("sharedata"));
    }
}
