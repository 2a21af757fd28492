/*
 * Wraps a single capture record for script code and exposes the payment processor's capture
 * response held inside it. A capture comes either from the factory, which wraps an existing
 * record, or from the public constructor, which starts from a new empty record. The response is
 * stored as a record: reading wraps it through the injected response factory, and writing stores
 * the record behind the given wrapper, or null.
 */
package dw.om.link.payment;

import com.dralelor.api.om.link.payment.CaptureLP;
import com.dralelor.api.om.link.payment.CaptureResponseLP;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.script.capi.adapter.Adapter2;
import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Represents a single capture.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "Capture")
public class Capture
    extends Adapter2<CaptureLP, Capture.Factory>
{
    private static final BeanRef<Factory> factoryRef = new BeanRef<>(Capture.Factory.class);

    public static class Factory
        extends SimpleAdapterFactory<Capture, CaptureLP>
    {
        @Autowired
        private CaptureResponse.Factory captureResponseFactory;

        /**
         * Package-private so the outer class can reach the injected response factory through
         * factoryRef.
         */
        CaptureResponse.Factory __CaptureResponseFactory()
        {
            return captureResponseFactory;
        }

        @Override
        public Capture ctor(final CaptureLP iobj)
        {
            return new Capture(this, iobj);
        }
    }

    private Capture(final Capture.Factory factory, final CaptureLP iobj)
    {
        super(factory, iobj);
    }

    /**
     * Creates a new, empty capture.
     */
    public Capture()
    {
        super(factoryRef.get(), Records.newRecord(CaptureLP.class));
    }
    /**
     * Returns the payment processor capture response.
     *
     * @return the payment processor capture response.
     */
    public CaptureResponse getCaptureResponse()
    {
        // The stored response record is wrapped by the injected factory on each call.
        return factoryRef.get().__CaptureResponseFactory().wrap(__impl().getCaptureResponse());
    }

    /**
     * Sets the payment processor capture response.
     *
     * @param capture_response the payment processor capture response.
     */
    public void setCaptureResponse(final CaptureResponse capture_response)
    {
        // Null clears the response; otherwise only the wrapper's underlying record is stored.
        final CaptureResponseLP capture_responseLP = capture_response == null ? null : capture_response.__impl();
        __impl().setCaptureResponse(capture_responseLP);
    }

}
