package dw.om.link.payment;

import com.dralelor.api.om.link.payment.AuthorizeResponseLP;
import com.dralelor.api.om.link.payment.CaptureLP;
import com.dralelor.api.om.link.payment.CaptureRequestLP;
import com.dralelor.api.om.link.payment.InvoiceLP;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.script.capi.adapter.scriptobject.JSArray;
import com.dralelor.core.script.capi.adapter.scriptobject.JSIterable;
import com.dralelor.core.script.util.JSCollectionHelper;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

import dw.util.Decimal;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Represents a capture request.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "CaptureRequest")
public class CaptureRequest
    extends PaymentTransactionRequest<CaptureRequestLP, CaptureRequest.Factory>
{
    /**
     * Resolved on demand. getAuthorizeResponse and getInvoice reach their factories through it.
     */
    private static final BeanRef<CaptureRequest.Factory> factoryRef = new BeanRef<>(CaptureRequest.Factory.class);

    /**
     * Holds the injected factories that the nested getters need.
     */
    public static class Factory
        extends PaymentTransactionRequest.AbstractFactory<CaptureRequest, CaptureRequestLP>
    {
        @Autowired
        private Decimal.Factory decimalFactory;

        @Autowired
        private AuthorizeResponse.Factory authorizeResponseFactory;

        @Autowired
        private Invoice.Factory invoiceFactory;

        Decimal.Factory __DecimalFactory()
        {
            return decimalFactory;
        }
        AuthorizeResponse.Factory __AuthorizeResponseFactory()
        {
            return authorizeResponseFactory;
        }
        Invoice.Factory __InvoiceFactory()
        {
            return invoiceFactory;
        }

        @Override
        public CaptureRequest ctor(final CaptureRequestLP iobj)
        {
            return new CaptureRequest(this, iobj);
        }
    }

    private CaptureRequest(final CaptureRequest.Factory factory, final CaptureRequestLP iobj)
    {
        super(factory, iobj);
    }

    /**
     * Creates a new, empty transaction request.
     */
    public CaptureRequest()
    {
        // Starts from a new record from Records.newRecord rather than one supplied by the caller.
        super(factoryRef.get(), Records.newRecord(CaptureRequestLP.class));
    }
    /**
     * Returns the authorize response of the original authorization operation
     *
     * @return  the authorize response of the original authorization operation
     */
    public AuthorizeResponse getAuthorizeResponse()
    {
        return factoryRef.get().__AuthorizeResponseFactory().wrap(__impl().getAuthorizeResponse());
    }

    /**
     * Sets the authorize response of the original authorization operation
     *
     * @param authorize_response the authorize response of the original authorization operation
     */
    public void setAuthorizeResponse(final AuthorizeResponse authorize_response)
    {
        // Null clears the link to the original authorization. Otherwise its underlying record is
        // stored.
        final AuthorizeResponseLP authorize_responseLP = authorize_response == null ? null : authorize_response.__impl();
        __impl().setAuthorizeResponse(authorize_responseLP);
    }

    /**
     * Returns the invoice associated with this capture request.
     *
     * @return the invoice associated with this capture request.
     */
    public Invoice getInvoice()
    {
        // Wraps the nested invoice record with the Invoice factory held by the shared Factory.
        return factoryRef.get().__InvoiceFactory().wrap(__impl().getInvoice());
    }

    /**
     * Sets the invoice associated with this capture request.
     *
     * @param invoice1 the invoice associated with this capture request.
     */
    public void setInvoice(final Invoice invoice1)
    {
        // Null clears the invoice. Otherwise the invoice's underlying record is stored.
        final InvoiceLP invoice1LP = invoice1 == null ? null : invoice1.__impl();
        __impl().setInvoice(invoice1LP);
    }

    /**
     * Returns the list of previous captures.
     *
     * @return  the list of previous captures.
     */
    public JSArray getPreviousCaptures()
    {
        // Builds a script array over the stored captures, typed as CaptureLP elements. Element
        // conversion is left to JSCollectionHelper.
        return JSCollectionHelper.createArray(__impl().getPreviousCaptures(), CaptureLP.class);
    }

    /**
     * Sets the list of previous captures.
     *
     * @param previous_captures   the list of previous captures.
     */
    public void setPreviousCaptures(final JSIterable previous_captures)
    {
        // Replaces the whole list rather than appending to it. Each element of the script iterable
        // is unpacked as a CaptureLP record.
        __impl().setPreviousCaptures(JSCollectionHelper.unpackAsList(previous_captures, CaptureLP.class));
    }

}
