/*
 * Runs the Catalog-Import and PriceBook-Import pipelines end to end against a temporary share-data
 * folder and checks what they leave in the ImpexStore and in their log file. Each test writes an
 * XML file into impex/src under that folder, runs the pipeline's Import start node with the file
 * name as ImportFile, and then reads the end name, the catalog or price books stored for the
 * organization domain, and the log whose name the pipeline puts into its dictionary as
 * LogFileName. Setup points storefront.sharedata at the folder and opens a storefront request
 * before each test, and teardown undoes both.
 */
package com.dralelor.pipelet.impex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dralelor.beehive.core.capi.domain.Domain;
import com.dralelor.beehive.core.capi.domain.DomainProvider;
import com.dralelor.beehive.core.capi.pipeline.PipeletExecutionException;
import com.dralelor.beehive.core.capi.pipeline.PipelineProcessor;
import com.dralelor.beehive.core.capi.pipeline.PipelineResult;
import com.dralelor.beehive.core.capi.request.Request;
import com.dralelor.beehive.core.capi.request.Session;
import com.dralelor.beehive.core.internal.request.RequestConstants.RequestType;
import com.dralelor.component.foundation.customer.Customer;
import com.dralelor.component.impex.internal.ImpexStore;
import com.dralelor.kernel.Kernel;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class ImportPipeletTest
{
    /**
     * JUnit injects a new temporary directory for each test, so a file written by one test is not
     * seen by another.
     */
    @TempDir
    Path sharedata;

    /**
     * The processor and store come from the kernel once per test instance; the pipeline names
     * declared in openRequest are bound on this processor.
     */
    private final PipelineProcessor processor = Kernel.getInstance().getBean(PipelineProcessor.class);
    private final ImpexStore store = Kernel.getInstance().getBean(ImpexStore.class);
    private Request request;
    private Domain organization;

    @BeforeEach
    void openRequest() throws IOException
    {
        // Set before any pipeline runs, so the import pipelets find impex/src and write impex/log
        // under the temporary folder; closeRequest clears it so it does not reach other tests.
        System.setProperty("storefront.sharedata", sharedata.toString());
        // Files.writeString does not create parent directories, so impex/src must exist before
        // importFile writes into it.
        Files.createDirectories(sharedata.resolve("impex/src"));
        // Binds each pipeline name to its pipelet class with no configuration; executePipeline
        // then addresses them as "Catalog" or "PriceBook" with the start node "Import".
        processor.declare("Catalog-Import", ImportCatalog.class, Map.of());
        processor.declare("PriceBook-Import", ImportPriceBooks.class, Map.of());
        // The pipelines run within this storefront request for site RefArch, and the organization
        // domain is read while it is open.
        request = Request.open("RefArch", RequestType.STOREFRONT, new MockHttpServletRequest(), new MockHttpServletResponse(),
                new Session(new Customer(true, false), null));
        organization = DomainProvider.getInstance().getOrganizationDomain();
    }

    @AfterEach
    void closeRequest()
    {
        request.close();
        System.clearProperty("storefront.sharedata");
    }

    @Test
    void importsCatalogReplacingTheOneOfTheSameId() throws IOException
    {
        // A first catalog with the same id 'apparel' holds only 'sock'; since the expected map
        // below has no 'sock', the second import replaces the catalog rather than adding to it.
        importFile("Catalog", "old.xml", "<catalog catalog-id='apparel'><product product-id='sock'><display-name>Sock</display-name></product></catalog>");
        // The name " Shirt " has spaces around it while the expected map holds "Shirt", so the
        // import trims display names.
        PipelineResult result = importFile("Catalog", "catalog.xml", "<catalog catalog-id='apparel'>"
                + "<product product-id='shirt'><display-name> Shirt </display-name></product>"
                + "<product product-id='hat'><display-name>Hat</display-name></product></catalog>");

        assertEquals("ok", result.getEndName());
        assertEquals(Map.of("shirt", "Shirt", "hat", "Hat"), store.getCatalog(organization, "apparel").displayNames());
        assertTrue(log(result).contains("Imported catalog 'apparel' with 2 products."));
    }

    @Test
    void importsPriceBooks() throws IOException
    {
        PipelineResult result = importFile("PriceBook", "pricebooks.xml", "<pricebooks>"
                + "<pricebook pricebook-id='usd-list' currency='USD'><price product-id='shirt'>10.00</price><price product-id='hat'>5.50</price></pricebook>"
                + "<pricebook pricebook-id='eur-list' currency='EUR'><price product-id='shirt'>9.00</price></pricebook></pricebooks>");

        assertEquals("ok", result.getEndName());
        ImpexStore.PriceBook usd = store.getPriceBook(organization, "usd-list");
        assertEquals("USD", usd.currency());
        // BigDecimal.equals also compares scale, so the stored prices must keep the two decimals
        // written in the file: "10.00" would not equal "10.0".
        assertEquals(Map.of("shirt", new BigDecimal("10.00"), "hat", new BigDecimal("5.50")), usd.prices());
        assertEquals(Map.of("shirt", new BigDecimal("9.00")), store.getPriceBook(organization, "eur-list").prices());
        assertTrue(log(result).contains("Imported price book 'eur-list' (EUR) with 1 prices."));
    }

    @Test
    void endsInErrorWithTheReasonInTheLog() throws IOException
    {
        // No file is written here, so the pipeline ends at "error" and logs that the file is
        // missing instead of throwing.
        PipelineResult missing = processor.executePipeline(null, "Catalog", "Import", 0, Map.of("ImportFile", "none.xml"), null, false);
        assertEquals("error", missing.getEndName());
        assertTrue(log(missing).contains("File none.xml not found in the import folder."));

        PipelineResult malformed = importFile("PriceBook", "broken.xml", "<pricebooks><pricebook pricebook-id='x' currency='USD'>\n</pricebooks>");
        assertEquals("error", malformed.getEndName());
        assertTrue(log(malformed).contains("File broken.xml is malformed (line 2)"));

        // A catalog without catalog-id logs both the cause and that nothing was imported from the
        // file.
        PipelineResult missingId = importFile("Catalog", "noid.xml", "<catalog><product product-id='shirt'/></catalog>");
        assertEquals("error", missingId.getEndName());
        assertTrue(log(missingId).contains("<catalog> without catalog-id."));
        assertTrue(log(missingId).contains("Nothing imported from noid.xml."));
    }

    @Test
    void failsWithoutImportFile()
    {
        // Without ImportFile there is no error end: the pipeline finishes with a
        // PipeletExecutionException.
        PipelineResult result = processor.executePipeline(null, "Catalog", "Import", 0, Map.of(), null, false);

        assertTrue(result.hasFinishedWithException());
        assertInstanceOf(PipeletExecutionException.class, result.getException());
    }

    private PipelineResult importFile(final String pipeline, final String fileName, final String content) throws IOException
    {
        Files.writeString(sharedata.resolve("impex/src").resolve(fileName), content);
        return processor.executePipeline(null, pipeline, "Import", 0, Map.of("ImportFile", fileName), null, false);
    }

    private String log(final PipelineResult result) throws IOException
    {
        // The pipeline stores only the log's file name, resolved here against impex/log.
        return Files.readString(sharedata.resolve("impex/log").resolve((String) result.getPipelineDictionary().get("LogFileName")));
    }
}
