package dw.om.link.payment;

import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.script.capi.adapter.Adapter;

import dw.object.SimpleExtensible;

/**
 * Base class of the payment transaction requests: capture, cancel authorization, refund and void payment.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "PaymentTransactionRequest")
public abstract class PaymentTransactionRequest<T, F extends PaymentTransactionRequest.AbstractFactory<?, ?>>
    extends SimpleExtensible<T, F>
{
    /**
     * The abstract factory for a {@link PaymentTransactionRequest} object.
     */
    public abstract static class AbstractFactory<T extends Adapter<S>, S>
        extends SimpleExtensible.AbstractFactory<T, S> {}

    /**
     * Protected and abstract: each concrete request passes its own factory, which must extend
     * AbstractFactory, and its record.
     */
    protected PaymentTransactionRequest(final F factory, final T record)
    {
        super(factory, record);
    }
}
