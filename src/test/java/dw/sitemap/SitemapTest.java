/*
 * Tests the Sitemap-Google pipeline, which sends a sitemap file to the HTTP response, and
 * SitemapMgr's custom sitemap files, all on a temporary share-data folder. setUp points the
 * storefront.sharedata property at the folder and lists two host names in the RefArch aliases
 * file. Each test opens a RefArch request whose host comes from the x-is-host header and writes
 * the files it needs. It then checks the end node name, the response body, or the files SitemapMgr
 * reports. The request and the property are cleared after each test.
 */
package dw.sitemap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dralelor.beehive.core.capi.domain.DomainProvider;
import com.dralelor.beehive.core.capi.pipeline.PipelineProcessor;
import com.dralelor.beehive.core.capi.request.Request;
import com.dralelor.beehive.core.capi.request.Session;
import com.dralelor.beehive.core.internal.request.RequestConstants.RequestType;
import com.dralelor.beehive.core.internal.security.appids.SecurityEventPublisher;
import com.dralelor.component.sitemap.capi.exception.SitemapException;
import com.dralelor.kernel.Kernel;
import com.dralelor.pipelet.sitemap.SendGoogleSiteMap;

import dw.io.File;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class SitemapTest
{
    /**
     * Both host names are written to the RefArch aliases file, which lets SitemapMgr accept them;
     * the refusal test shows another host is rejected.
     */
    private static final String HOST = "www.example.com";
    private static final String SHOP = "shop.example.com";

    /**
     * JUnit gives each test a new empty folder, so files from one test do not reach another.
     */
    @TempDir
    Path sharedata;

    private Request request;
    private MockHttpServletResponse response;

    @BeforeEach
    void setUp() throws Exception
    {
        System.setProperty("storefront.sharedata", sharedata.toString());
        // One alias per line.
        write("sitemaps/aliases/RefArch.txt", HOST + "\n" + SHOP + "\n");
    }

    @AfterEach
    void tearDown()
    {
        if (request != null)
        {
            request.close();
        }
        System.clearProperty("storefront.sharedata");
    }

    private void open(final String host)
    {
        MockHttpServletRequest servletRequest = new MockHttpServletRequest();
        if (host != null)
        {
            // The x-is-host header picks the host whose sitemap folder is used; when host is null
            // the header is left off.
            servletRequest.addHeader("x-is-host", host);
        }
        // A fresh response per request is kept so tests can read what the pipeline wrote.
        response = new MockHttpServletResponse();
        request = Request.open("RefArch", RequestType.STOREFRONT, servletRequest, response, new Session(null, null));
    }

    /** Runs Sitemap-Google in the open request and gives its end node. */
    private String send(final String fileName)
    {
        PipelineProcessor processor = Kernel.getInstance().getBean(PipelineProcessor.class);
        // Binds the pipeline Sitemap-Google to the SendGoogleSiteMap pipelet before running it.
        processor.declare("Sitemap-Google", SendGoogleSiteMap.class, Map.of());
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(SendGoogleSiteMap.DN_FILE_NAME, fileName);
        // Runs start node Google of pipeline Sitemap in the site domain; the tests expect "ok"
        // when a file was sent and "error" otherwise.
        return processor.executePipeline(DomainProvider.getInstance().getSiteDomain(), "Sitemap", "Google", 0, parameters, null, false)
            .getEndName();
    }

    private Path write(final String path, final String content) throws Exception
    {
        Path file = sharedata.resolve(path);
        // Creates any missing parent folders so nested paths can be written.
        Files.createDirectories(file.getParent());
        return Files.writeString(file, content);
    }

    private void add(final String host, final String name) throws Exception
    {
        // The file is written under upload, outside the sitemaps tree, and then handed to
        // SitemapMgr for the host; its content names the file so the served body can be matched.
        SitemapMgr.addCustomSitemapFile(host, new File(write("upload/" + name, "<urlset>" + name + "</urlset>").toString()));
    }

    @Test
    void sendsTheHostsSitemap() throws Exception
    {
        write("sitemaps/hosts/" + HOST + "/sitemap_0.xml", "<urlset/>");
        open(HOST);
        assertEquals("ok", send("sitemap_0.xml"));
        assertEquals("text/xml;charset=UTF-8", response.getContentType());
        // The content length is the byte count of "<urlset/>": 9 ASCII characters.
        assertEquals(9, response.getContentLength());
        assertEquals("<urlset/>", response.getContentAsString());
    }

    @Test
    void sendsTheIndexFromTheSiteFolderWhenTheHostHasNone() throws Exception
    {
        write("sitemaps/sites/RefArch/sitemap_index.xml", "<sitemapindex/>");
        open(HOST);
        // A blank file name asks for the index; with no copy for the host, it comes from
        // sitemaps/sites/RefArch.
        assertEquals("ok", send(" "));
        assertEquals("<sitemapindex/>", response.getContentAsString());
    }

    @Test
    void refusesAMissingFolderOrFileAndAFolder() throws Exception
    {
        open(HOST);
        // With no sitemap folders at all, even the default file is an error.
        assertEquals("error", send(null));
        Files.createDirectories(sharedata.resolve("sitemaps/hosts/" + HOST + "/sub"));
        // The host folder exists but the file does not.
        assertEquals("error", send("sitemap_0.xml"));
        // A directory is refused even though its name resolves inside the folder.
        assertEquals("error", send("sub"));
        // None of the three failures wrote to the response.
        assertEquals(0, response.getContentAsByteArray().length);
    }

    @Test
    void refusesAPathOutOfTheFolderAndPublishesASecurityEvent() throws Exception
    {
        // The target exists one level above the host folder, so only the path check stops it from
        // being sent.
        write("sitemaps/hosts/secret.xml", "secret");
        Files.createDirectories(sharedata.resolve("sitemaps/hosts/" + HOST));
        open(HOST);
        assertEquals("error", send("../secret.xml"));
        assertEquals(0, response.getContentAsByteArray().length);
        // The refusal is reported as a security event naming the requested file.
        assertTrue(Kernel.getInstance().getBean(SecurityEventPublisher.class).getPublished()
            .contains("ATTEMPT_TO_UPLOAD_OR_ACCESS_FILE_IN_ILLEGAL_LOCATION: googleSiteMap=../secret.xml"));
    }

    @Test
    void addsACustomFileThatTheHostSends() throws Exception
    {
        open(SHOP);
        add(SHOP, "custom_1.xml");
        // A custom file is served from the custom path of the host it was added for.
        assertEquals("ok", send("custom/custom_1.xml"));
        assertEquals("<urlset>custom_1.xml</urlset>", response.getContentAsString());
    }

    @Test
    void listsTheCustomFilesByHostAndName() throws Exception
    {
        open(HOST);
        add(HOST, "a.xml");
        add(SHOP, "b.xml");
        // Files are keyed by host name, a slash and file name.
        SitemapFile file = (SitemapFile) SitemapMgr.getCustomSitemapFiles().get(SHOP + "/b.xml");
        assertEquals(SHOP, file.getHostName());
        assertEquals("b.xml", file.getFileName());
        assertEquals(HOST, ((SitemapFile) SitemapMgr.getCustomSitemapFiles().get(HOST + "/a.xml")).getHostName());
    }

    @Test
    void deletesAFileAHostsFilesAndEveryAliasFiles() throws Exception
    {
        open(HOST);
        add(HOST, "a.xml");
        add(SHOP, "b.xml");
        add(SHOP, "c.xml");
        SitemapMgr.deleteCustomSitemapFile((SitemapFile) SitemapMgr.getCustomSitemapFiles().get(SHOP + "/b.xml"));
        // Deleting one file leaves the same host's other files and other hosts' files in place.
        assertEquals(Set.of(HOST + "/a.xml", SHOP + "/c.xml"), names());
        SitemapMgr.deleteCustomSitemapFiles(SHOP);
        // Deleting by host removes every SHOP file.
        assertEquals(Set.of(HOST + "/a.xml"), names());
        add(SHOP, "c.xml");
        // With no argument, every host's files are removed.
        SitemapMgr.deleteCustomSitemapFiles();
        assertEquals(Set.of(), names());
    }

    private Set<?> names()
    {
        // The key set of the wrapped map lists the host/name keys.
        return SitemapMgr.getCustomSitemapFiles().__impl().keySet();
    }

    @Test
    void refusesAnUnknownHostAndABlankHost() throws Exception
    {
        open(HOST);
        // A host missing from the aliases file is refused with SitemapException.
        assertThrows(SitemapException.class, () -> add("other.example.com", "a.xml"));
        // A blank host is rejected as an argument by both add and delete.
        assertThrows(IllegalArgumentException.class, () -> add(" ", "a.xml"));
        assertThrows(IllegalArgumentException.class, () -> SitemapMgr.deleteCustomSitemapFiles(" "));
        // None of the refused calls left a file behind.
        assertEquals(Set.of(), names());
    }
}
