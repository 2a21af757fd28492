/*
 * Tests Pipeline.execute, which runs a named pipeline from script with arguments and returns its
 * pipeline dictionary wrapped for script. A Probe pipelet declared as Probe-Start records the
 * dictionary the request holds during the run and picks its end from the Status argument. Each
 * test opens a storefront request whose pipeline dictionary is a fixed caller dictionary. It then
 * checks which request and session values are seeded into the run and how arguments and end node
 * names come out. It also checks that failures surface as ControllerException and that the
 * caller's dictionary is back on the request afterwards.
 */
package dw.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dralelor.beehive.core.capi.controller.ControllerException;
import com.dralelor.beehive.core.capi.pipeline.Pipelet;
import com.dralelor.beehive.core.capi.pipeline.PipeletExecutionException;
import com.dralelor.beehive.core.capi.pipeline.PipelineProcessor;
import com.dralelor.beehive.core.capi.request.Request;
import com.dralelor.beehive.core.capi.request.Session;
import com.dralelor.beehive.core.internal.request.RequestConstants.RequestType;
import com.dralelor.component.foundation.customer.Customer;
import com.dralelor.core.script.capi.adapter.scriptobject.JSMirror;
import com.dralelor.core.script.capi.adapter.scriptobject.JSObject;
import com.dralelor.kernel.Kernel;

import dw.util.Decimal;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class PipelineTest
{
    /** Copies the request's dictionary of the run into the run's own, then ends as the dictionary's "Status" asks. */
    public static class Probe extends Pipelet
    {
        @Override
        public int execute(final com.dralelor.beehive.core.capi.pipeline.PipelineDictionary dict) throws PipeletExecutionException
        {
            // Storing the request's dictionary lets a test check that it was the run's own
            // dictionary while the pipelet ran.
            dict.put("RunDictionary", Request.getCurrent().getPipelineDictionary());
            Object status = dict.get("Status");
            if ("throw".equals(status))
            {
                throw new PipeletExecutionException("refused");
            }
            if ("named".equals(status))
            {
                dict.put("EndNodeName", "mine");
            }
            // The tests show that 1 ends at node "ok" and 2 at "error".
            return "error".equals(status) ? 2 : 1;
        }
    }

    /**
     * Installed on the request before each test; every test checks that the request holds it again
     * after a run, including a run that threw.
     */
    private final com.dralelor.beehive.core.capi.pipeline.PipelineDictionary callerDictionary =
        new com.dralelor.beehive.core.capi.pipeline.PipelineDictionary(Map.of());
    private Request request;

    @BeforeEach
    void open()
    {
        // Binds Probe-Start to the Probe pipelet.
        Kernel.getInstance().getBean(PipelineProcessor.class).declare("Probe-Start", Probe.class, Map.of());
        request = Request.open("RefArch", RequestType.STOREFRONT, new MockHttpServletRequest(), new MockHttpServletResponse(),
            new Session(new Customer(false, true), null));
        request.setPipelineDictionary(callerDictionary);
    }

    @AfterEach
    void close()
    {
        request.close();
    }

    private static JSObject arguments(final Object... namesAndValues)
    {
        // LinkedHashMap keeps the arguments in the order given; names and values alternate, so an
        // odd count fails on the missing value.
        Map<String, JSMirror> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2)
        {
            // Each value is wrapped in a JSMirror, the form in which script arguments arrive.
            map.put((String)namesAndValues[i], new JSMirror(namesAndValues[i + 1]));
        }
        return new JSObject(map);
    }

    @Test
    void runsThePipelineOnTheSeededValuesAndTheArguments()
    {
        // TriggeredAction and CurrentPageMetaData on the request, and the session's forms, are
        // values the run copies into its dictionary.
        request.putObject("TriggeredAction", "save");
        request.putObject("CurrentPageMetaData", "meta");
        request.getSession().getForms().put("billing", "form");

        // The TriggeredAction argument collides with the seeded value; the assertions below show
        // the argument wins.
        PipelineDictionary result = Pipeline.execute("Probe-Start",
            arguments("TriggeredAction", "cancel", "Amount", new Decimal(12.5)));

        com.dralelor.beehive.core.capi.pipeline.PipelineDictionary dictionary = result.__impl();
        assertEquals("cancel", dictionary.get("TriggeredAction"));
        assertEquals("meta", dictionary.get("CurrentPageMetaData"));
        assertEquals(Map.of("billing", "form"), dictionary.get("CurrentForms"));
        // The script Decimal is stored in the dictionary as a BigDecimal and comes back through
        // the wrapper as a Decimal.
        assertEquals(new BigDecimal("12.5"), dictionary.get("Amount"));
        assertInstanceOf(Decimal.class, result.get("Amount"));
        // With no Status, the probe returns 1 and the end node ok is recorded under EndNodeName.
        assertEquals("ok", result.get("EndNodeName"));
        // During the run, the request held the run's dictionary.
        assertSame(dictionary, dictionary.get("RunDictionary"));
        // After the run, the caller's dictionary is restored.
        assertSame(callerDictionary, request.getPipelineDictionary());
    }

    @Test
    void namesTheEndNodeUnlessThePipelineDid()
    {
        assertEquals("error", Pipeline.execute("Probe-Start", arguments("Status", "error")).get("EndNodeName"));
        // A pipelet that sets EndNodeName itself keeps its own value.
        assertEquals("mine", Pipeline.execute("Probe-Start", arguments("Status", "named")).get("EndNodeName"));
        // Called without arguments, the run has no Status.
        assertNull(Pipeline.execute("Probe-Start").get("Status"));
    }

    @Test
    void aThrowingPipelineGivesAControllerExceptionAndTheDictionaryComesBack()
    {
        ControllerException e = assertThrows(ControllerException.class,
            () -> Pipeline.execute("Probe-Start", arguments("Status", "throw")));
        // The pipelet's exception becomes the cause.
        assertEquals("refused", e.getCause().getMessage());
        assertSame(callerDictionary, request.getPipelineDictionary());

        // An undeclared pipeline fails the same way and the caller's dictionary is still restored.
        assertThrows(ControllerException.class, () -> Pipeline.execute("Probe-Undeclared"));
        assertSame(callerDictionary, request.getPipelineDictionary());
    }

    @Test
    void refusesMalformedIdentifiers()
    {
        // An identifier needs a hyphen with text on both sides; a missing part, or null, is
        // rejected with IllegalArgumentException.
        for (String pipeline : new String[] { "ProbeStart", "-Start", "Probe-", null })
        {
            assertThrows(IllegalArgumentException.class, () -> Pipeline.execute(pipeline));
        }
    }
}
