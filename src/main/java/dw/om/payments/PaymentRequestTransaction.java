/*
 * Script wrapper over a PaymentRequestTransactionOM record. Unlike the link.payment types it
 * extends Adapter2 directly, and its Factory extends SimpleAdapterFactory directly, so the dw
 * component scan registers it as a concrete factory. The nested Factory wraps existing records,
 * and the public constructor makes an empty one and wraps it with that factory bean.
 */
package dw.om.payments;

import com.dralelor.api.om.v1.payments.PaymentRequestTransactionOM;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.script.capi.adapter.Adapter2;
import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

/**
 * The request side of a booked payment transaction.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "PaymentRequestTransaction")
public class PaymentRequestTransaction
    extends Adapter2<PaymentRequestTransactionOM, PaymentRequestTransaction.Factory>
{
    /**
     * Used only by the public constructor, which scripts call without a factory.
     */
    private static final BeanRef<Factory> factoryRef = new BeanRef<>(PaymentRequestTransaction.Factory.class);

    public static class Factory
        extends SimpleAdapterFactory<PaymentRequestTransaction, PaymentRequestTransactionOM>
    {
        @Override
        public PaymentRequestTransaction ctor(final PaymentRequestTransactionOM iobj)
        {
            return new PaymentRequestTransaction(this, iobj);
        }
    }

    private PaymentRequestTransaction(final PaymentRequestTransaction.Factory factory, final PaymentRequestTransactionOM iobj)
    {
        super(factory, iobj);
    }

    /**
     * Creates a new, empty request transaction.
     */
    public PaymentRequestTransaction()
    {
        super(factoryRef.get(), Records.newRecord(PaymentRequestTransactionOM.class));
    }
}
