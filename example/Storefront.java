/*
 * Runs one storefront pipeline from the command line. main declares the pipelines on the kernel's
 * PipelineProcessor, opens a storefront request over mock servlet objects, and turns each
 * Name=Value argument into a script value; a Basket argument fills the current basket with line
 * items. It then executes the pipeline named by the first argument inside that request. After
 * closing the request it prints the dictionary's EndNodeName, then each other entry, then the
 * response status and body if either changed.
 */
import com.dralelor.beehive.bts.capi.orderprocess.LineItemGroup;
import com.dralelor.beehive.bts.capi.orderprocess.basket.Basket;
import com.dralelor.beehive.core.capi.pipeline.PipelineProcessor;
import com.dralelor.beehive.core.capi.request.Request;
import com.dralelor.beehive.core.capi.request.Session;
import com.dralelor.beehive.core.internal.request.RequestConstants.RequestType;
import com.dralelor.component.foundation.customer.Customer;
import com.dralelor.core.script.capi.adapter.scriptobject.JSMirror;
import com.dralelor.core.script.capi.adapter.scriptobject.JSObject;
import com.dralelor.kernel.Kernel;
import com.dralelor.pipelet.impex.ImportCatalog;
import com.dralelor.pipelet.impex.ImportPriceBooks;
import com.dralelor.pipelet.order.CreateOrder;
import com.dralelor.pipelet.sitemap.SendGoogleSiteMap;

import dw.order.BasketMgrImpl;
import dw.system.Pipeline;
import dw.system.PipelineDictionary;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The start: does the host's part for one storefront request. Usage: {@code Storefront <Name-StartNode> [Name=Value ...]}.
 * Boots the kernel, declares the storefront's pipelines, runs the named one on the arguments with
 * {@code dw.system.Pipeline.execute} in a request of a registered, logged-in customer, and prints the result.
 */
public final class Storefront
{
    private Storefront()
    {
    }

    public static void main(final String[] args) throws Exception
    {
        // With no arguments there is no pipeline name, so it exits with status 2 before the kernel
        // is touched.
        if (args.length == 0)
        {
            System.err.println("Usage: Storefront <Name-StartNode> [Name=Value ...]");
            System.exit(2);
        }
        // The pipelines are declared before the request opens and before Pipeline.execute runs.
        declarePipelines(Kernel.getInstance().getBean(PipelineProcessor.class));

        MockHttpServletRequest servletRequest = new MockHttpServletRequest();
        // The host header and the site id can be set with the storefront.host and storefront.site
        // system properties; otherwise the defaults here apply.
        servletRequest.addHeader("x-is-host", System.getProperty("storefront.host", "www.example.com"));
        MockHttpServletResponse servletResponse = new MockHttpServletResponse();
        Request request = Request.open(System.getProperty("storefront.site", "RefArch"), RequestType.STOREFRONT, servletRequest,
            servletResponse, new Session(new Customer(false, true), null));
        PipelineDictionary result;
        try
        {
            // Keeps command-line order, and a repeated name replaces the earlier entry:
            // ImportFile=a.xml ImportFile=b.xml leaves b.xml.
            Map<String, JSMirror> arguments = new LinkedHashMap<>();
            for (int i = 1; i < args.length; i++)
            {
                // An argument without '=' becomes a name with an empty value, because
                // substringAfter returns an empty string when the separator is missing: Debug
                // gives name Debug and value "".
                String name = StringUtils.substringBefore(args[i], "=");
                arguments.put(name, argument(name, StringUtils.substringAfter(args[i], "=")));
            }
            result = Pipeline.execute(args[0], new JSObject(arguments));
        }
        finally
        {
            // Closing in finally means a failing pipeline still closes the request; the exception
            // then leaves main and nothing is printed.
            request.close();
        }

        System.out.println("EndNodeName: " + result.get("EndNodeName"));
        for (Map.Entry<String, Object> entry : result.__impl().entrySet())
        {
            if (!"EndNodeName".equals(entry.getKey()))
            {
                System.out.println("  " + entry.getKey() + " = " + entry.getValue());
            }
        }
        // A mock response starts at status 200 with an empty body, so this prints only when the
        // pipeline changed one of them.
        if (servletResponse.getStatus() != 200 || servletResponse.getContentAsByteArray().length > 0)
        {
            System.out.println("Response status: " + servletResponse.getStatus());
            System.out.println(servletResponse.getContentAsString());
        }
    }

    /** The storefront's pipelines: one declare line each, "Name-StartNode" to its pipelet and configuration. */
    private static void declarePipelines(final PipelineProcessor processor)
    {
        processor.declare("Order-Create", CreateOrder.class, Map.of(CreateOrder.CN_CREATE_CUSTOMER_NO, "true"));
        processor.declare("Sitemap-Google", SendGoogleSiteMap.class, Map.of());
        processor.declare("Catalog-Import", ImportCatalog.class, Map.of());
        processor.declare("PriceBook-Import", ImportPriceBooks.class, Map.of());
    }

    /**
     * The script value of the command-line argument "name=value": the value as a string, but for
     * "Basket=PRODUCT:QUANTITY:PRICE[,...]", which fills the session customer's current basket and gives that basket.
     */
    private static JSMirror argument(final String name, final String value)
    {
        if (!CreateOrder.DN_BASKET.equals(name))
        {
            return new JSMirror(value);
        }
        // This line runs only from main's argument loop, which runs while the request is open.
        dw.order.Basket basket = Kernel.getInstance().getBean(BasketMgrImpl.class).getCurrentOrNewBasket();
        LineItemGroup shipment = ((Basket) basket.__impl()).createShipment("me");
        // StringUtils.split drops empty tokens, so "P1:2:9.99,,P2:1:5" gives two line items and an
        // empty value gives none. "P1:2:9.99" becomes product P1, quantity 2, price 9.99. An item
        // with fewer than three colon-separated fields, or a non-numeric quantity or price,
        // throws.
        for (String item : StringUtils.split(value, ','))
        {
            String[] fields = item.split(":");
            shipment.createProductLineItem(fields[0], Integer.parseInt(fields[1]), new BigDecimal(fields[2]));
        }
        return new JSMirror(basket);
    }
}
