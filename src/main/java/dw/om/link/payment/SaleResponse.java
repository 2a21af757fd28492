/*
 * Script wrapper over a SaleResponseLP record, a PaymentTransactionResponse for sales. The nested
 * Factory wraps existing records through the private constructor; the public constructor creates
 * an empty record and wraps it with the factory bean.
 */
package dw.om.link.payment;

import com.dralelor.api.om.link.payment.SaleResponseLP;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

/**
 * The response of the payment processor to a sale.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "SaleResponse")
public class SaleResponse
    extends PaymentTransactionResponse<SaleResponseLP, SaleResponse.Factory>
{
    private static final BeanRef<Factory> factoryRef = new BeanRef<>(SaleResponse.Factory.class);

    public static class Factory
        extends PaymentTransactionResponse.AbstractFactory<SaleResponse, SaleResponseLP>
    {
        @Override
        public SaleResponse ctor(final SaleResponseLP iobj)
        {
            return new SaleResponse(this, iobj);
        }
    }

    private SaleResponse(final SaleResponse.Factory factory, final SaleResponseLP iobj)
    {
        super(factory, iobj);
    }

    /**
     * Creates a new, empty sale response.
     */
    public SaleResponse()
    {
        // The factory bean is looked up through factoryRef because the script caller cannot pass
        // one.
        super(factoryRef.get(), Records.newRecord(SaleResponseLP.class));
    }
}
