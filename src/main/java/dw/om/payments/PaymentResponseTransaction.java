/*
 * Script wrapper over a PaymentResponseTransactionOM record, mirroring PaymentRequestTransaction.
 * It extends Adapter2 directly, and its Factory extends SimpleAdapterFactory directly, so the
 * component scan over dw registers that factory. Existing records go through the Factory's ctor;
 * the public constructor creates an empty record and wraps it with the factory bean.
 */
package dw.om.payments;

import com.dralelor.api.om.v1.payments.PaymentResponseTransactionOM;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.script.capi.adapter.Adapter2;
import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

/**
 * The response side of a booked payment transaction.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "PaymentResponseTransaction")
public class PaymentResponseTransaction
    extends Adapter2<PaymentResponseTransactionOM, PaymentResponseTransaction.Factory>
{
    private static final BeanRef<Factory> factoryRef = new BeanRef<>(PaymentResponseTransaction.Factory.class);

    public static class Factory
        extends SimpleAdapterFactory<PaymentResponseTransaction, PaymentResponseTransactionOM>
    {
        @Override
        public PaymentResponseTransaction ctor(final PaymentResponseTransactionOM iobj)
        {
            return new PaymentResponseTransaction(this, iobj);
        }
    }

    private PaymentResponseTransaction(final PaymentResponseTransaction.Factory factory, final PaymentResponseTransactionOM iobj)
    {
        super(factory, iobj);
    }

    /**
     * Creates a new, empty response transaction.
     */
    public PaymentResponseTransaction()
    {
        // Each new response transaction gets its own empty record from Records.newRecord.
        super(factoryRef.get(), Records.newRecord(PaymentResponseTransactionOM.class));
    }
}
