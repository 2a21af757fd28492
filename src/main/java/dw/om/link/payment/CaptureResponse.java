/*
 * Script wrapper over a CaptureResponseLP record, a PaymentTransactionResponse for captures. The
 * private constructor is reached through the nested Factory for existing records; the public one
 * creates an empty record and wraps it with the factory bean.
 */
package dw.om.link.payment;

import com.dralelor.api.om.link.payment.CaptureResponseLP;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

/**
 * The response of the payment processor to a capture.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "CaptureResponse")
public class CaptureResponse
    extends PaymentTransactionResponse<CaptureResponseLP, CaptureResponse.Factory>
{
    private static final BeanRef<Factory> factoryRef = new BeanRef<>(CaptureResponse.Factory.class);

    public static class Factory
        extends PaymentTransactionResponse.AbstractFactory<CaptureResponse, CaptureResponseLP>
    {
        @Override
        public CaptureResponse ctor(final CaptureResponseLP iobj)
        {
            return new CaptureResponse(this, iobj);
        }
    }

    private CaptureResponse(final CaptureResponse.Factory factory, final CaptureResponseLP iobj)
    {
        super(factory, iobj);
    }

    /**
     * Creates a new, empty capture response.
     */
    public CaptureResponse()
    {
        // Scripts that build a capture response get a fresh record each time, wrapped with the
        // factory from factoryRef.
        super(factoryRef.get(), Records.newRecord(CaptureResponseLP.class));
    }
}
