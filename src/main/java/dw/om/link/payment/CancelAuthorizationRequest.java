/*
 * Wraps a cancel-authorization record so script code can read and set the authorize response it
 * refers to, on top of the shared payment transaction request base. Instances come from the
 * factory, which wraps an existing record, or from the public constructor, which starts from a new
 * empty record. The authorize response is kept as its own record: the getter hands it to the
 * injected response factory for wrapping, and the setter unwraps the given wrapper back to its
 * record.
 */
package dw.om.link.payment;

import com.dralelor.api.om.link.payment.AuthorizeResponseLP;
import com.dralelor.api.om.link.payment.CancelAuthorizationRequestLP;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

import dw.util.Decimal;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Represents a cancel authorization request
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "CancelAuthorizationRequest")
public class CancelAuthorizationRequest
    extends PaymentTransactionRequest<CancelAuthorizationRequestLP, CancelAuthorizationRequest.Factory>
{
    /**
     * Static handle to the factory bean, used by the public constructor and by the getter to reach
     * the injected sub-factories.
     */
    private static final BeanRef<CancelAuthorizationRequest.Factory> factoryRef = new BeanRef<>(CancelAuthorizationRequest.Factory.class);

    public static class Factory
        extends PaymentTransactionRequest.AbstractFactory<CancelAuthorizationRequest, CancelAuthorizationRequestLP>
    {
        @Autowired
        private Decimal.Factory decimalFactory;

        @Autowired
        private AuthorizeResponse.Factory authorizeResponseFactory;

        /**
         * Package-private accessors let the outer class reach the injected factories through
         * factoryRef.
         */
        Decimal.Factory __DecimalFactory()
        {
            return decimalFactory;
        }
        AuthorizeResponse.Factory __AuthorizeResponseFactory()
        {
            return authorizeResponseFactory;
        }

        @Override
        public CancelAuthorizationRequest ctor(final CancelAuthorizationRequestLP iobj)
        {
            // Used when an existing record has to be exposed to scripts, instead of creating a
            // fresh one.
            return new CancelAuthorizationRequest(this, iobj);
        }
    }

    private CancelAuthorizationRequest(final CancelAuthorizationRequest.Factory factory, final CancelAuthorizationRequestLP iobj)
    {
        super(factory, iobj);
    }

    /**
     * Creates a new, empty transaction request.
     */
    public CancelAuthorizationRequest()
    {
        super(factoryRef.get(), Records.newRecord(CancelAuthorizationRequestLP.class));
    }
    /**
     * Returns the authorize response for the original authorization operation
     *
     * @return the authorize response for the original authorization operation
     */
    public AuthorizeResponse getAuthorizeResponse()
    {
        // The response factory is reached through factoryRef rather than through this instance's
        // own factory.
        return factoryRef.get().__AuthorizeResponseFactory().wrap(__impl().getAuthorizeResponse());
    }

    /**
     * Sets the authorize response for the original authorization operation.
     *
     * @param authorize_response the authorize response for the original authorization operation.
     */
    public void setAuthorizeResponse(final AuthorizeResponse authorize_response)
    {
        // A null argument clears the stored response; otherwise the record behind the wrapper, not
        // the wrapper itself, is what gets stored.
        final AuthorizeResponseLP authorize_responseLP = authorize_response == null ? null : authorize_response.__impl();
        __impl().setAuthorizeResponse(authorize_responseLP);
    }

}
