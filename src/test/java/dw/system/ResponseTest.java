/*
 * Tests the wrapper that a Response.Factory bean from the Kernel puts around a mock servlet
 * response, by reading back from the mock what each call wrote. Before each test a storefront
 * request is opened with a session of a new Customer, and the wrapper is built on that request's
 * servlet response. The tests cover header names and values, frame options, redirects, expiry, the
 * body and cookies. The request is closed after each test.
 */
package dw.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dralelor.beehive.core.capi.request.Request;
import com.dralelor.beehive.core.capi.request.Session;
import com.dralelor.beehive.core.internal.request.RequestConstants.RequestType;
import com.dralelor.component.foundation.customer.Customer;
import com.dralelor.kernel.Kernel;

import dw.web.Cookie;
import dw.web.URL;
import dw.web.URLRedirect;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class ResponseTest
{
    /**
     * JUnit Jupiter makes a new test instance for each test method by default, so each test gets a
     * fresh mock.
     */
    private final MockHttpServletResponse servletResponse = new MockHttpServletResponse();
    private Request request;
    private Response response;

    @BeforeEach
    void open()
    {
        // The mock is handed to the request, and the assertions read it, so they rely on
        // request.getServletResponse() giving this same object.
        request = Request.open("RefArch", RequestType.STOREFRONT, new MockHttpServletRequest(), servletResponse,
            new Session(new Customer(false, true), null));
        response = Kernel.getInstance().getBean(Response.Factory.class).wrap(request.getServletResponse());
    }

    @AfterEach
    void close()
    {
        // Runs after every test, including one whose assertion failed, so no request stays open
        // into the next test.
        request.close();
    }

    @Test
    void writesListedAndCustomHeadersAndRefusesOthers()
    {
        response.setHttpHeader(Response.ACCESS_CONTROL_ALLOW_ORIGIN, "*");
        response.addHttpHeader("X-Shop-Trace", "a");
        // The lowercase name is accepted, and the mock matches header names without regard to
        // case, so both values land under the first spelling, "X-Shop-Trace".
        response.addHttpHeader("x-shop-trace", "b");

        assertTrue(response.containsHttpHeader("Access-Control-Allow-Origin"));
        assertEquals(List.of("a", "b"), servletResponse.getHeaders("X-Shop-Trace"));
        // The test expects "Server" and "Set-Cookie" to be refused, and the listed name in
        // lowercase as well, although lowercase is accepted for a custom "x-" name. A bare "X-"
        // and a name with a space are refused too.
        for (String name : new String[] { "Server", "Set-Cookie", "access-control-allow-origin", "X-", "X-Shop Trace" })
        {
            assertThrows(IllegalArgumentException.class, () -> response.setHttpHeader(name, "v"));
        }
        // The refused calls must leave no header behind: only the two accepted names remain, in
        // the order they were added.
        assertEquals(List.of("Access-Control-Allow-Origin", "X-Shop-Trace"), List.copyOf(servletResponse.getHeaderNames()));
        assertFalse(response.containsHttpHeader("Server"));
    }

    @Test
    void allowsOnlySameOriginOrDenyAsFrameOptions()
    {
        response.setHttpHeader(Response.X_FRAME_OPTIONS, "sameorigin");
        assertEquals("sameorigin", servletResponse.getHeader("X-FRAME-OPTIONS"));
        // The value "Deny" is accepted as well as lowercase "sameorigin", and setting the header
        // again replaces the earlier value.
        response.setHttpHeader("X-Frame-Options", "Deny");
        assertEquals("Deny", servletResponse.getHeader("X-FRAME-OPTIONS"));

        assertThrows(IllegalArgumentException.class, () -> response.setHttpHeader(Response.X_FRAME_OPTIONS, "ALLOW-FROM https://a.example"));
        assertThrows(IllegalArgumentException.class, () -> response.addHttpHeader("x-frame-options", "ALLOWALL"));
        // The refused add leaves the single earlier value in place.
        assertEquals(List.of("Deny"), servletResponse.getHeaders("X-FRAME-OPTIONS"));
    }

    @Test
    void redirectsWith302UnlessAStatusIsGiven()
    {
        // The surrounding spaces are expected to be trimmed, and with no status given the code is
        // 302.
        response.redirect(" https://www.example.com/cart ");
        assertEquals(302, servletResponse.getStatus());
        assertEquals("https://www.example.com/cart", servletResponse.getRedirectedUrl());

        response.redirect(new URLRedirect("https://www.example.com/home", 301));
        assertEquals(301, servletResponse.getStatus());
        assertEquals("https://www.example.com/home", servletResponse.getRedirectedUrl());

        response.redirect(new URL("https://www.example.com/new"));
        assertEquals(302, servletResponse.getStatus());

        assertThrows(IllegalArgumentException.class, () -> response.redirect("  "));
        assertThrows(IllegalArgumentException.class, () -> response.redirect("", 303));
        // The refused blank targets leave the last redirect in place.
        assertEquals("https://www.example.com/new", servletResponse.getRedirectedUrl());
    }

    @Test
    void expiresInWholeSeconds()
    {
        // Now is rounded down to whole seconds, then 600 s are added, in milliseconds. For example
        // 1,234,567 ms becomes 1,834,000, and the extra 999 ms must be dropped.
        long later = (System.currentTimeMillis() / 1000L + 600L) * 1000L;
        response.setExpires(later + 999L);
        assertEquals(later, servletResponse.getDateHeader("Expires"));
        String cacheControl = servletResponse.getHeader("Cache-Control");
        // Either value is accepted, since the clock may pass into the next second before
        // setExpires measures the time left.
        assertTrue(cacheControl.equals("max-age=600") || cacheControl.equals("max-age=599"), cacheControl);

        // 1999 ms is truncated to 1000 ms, and an expiry in the past gives max-age 0.
        response.setExpires(new Date(1999L));
        assertEquals(1000L, servletResponse.getDateHeader("Expires"));
        assertEquals("max-age=0", servletResponse.getHeader("Cache-Control"));
    }

    @Test
    void writesTheBodyAndCookies() throws Exception
    {
        response.getWriter().print("hello");
        response.getWriter().print(" world");
        response.addHttpCookie(new Cookie("dwsid", "abc"));

        // Both prints must reach the mock's content, in order.
        assertEquals("hello world", servletResponse.getContentAsString());
        assertEquals("abc", servletResponse.getCookie("dwsid").getValue());
    }
}
