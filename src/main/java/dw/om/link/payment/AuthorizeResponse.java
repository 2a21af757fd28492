/*
 * Script wrapper over an AuthorizeResponseLP record, built two ways. The nested Factory wraps a
 * record that already exists, while the public constructor creates an empty record and wraps it
 * with the factory bean.
 */
package dw.om.link.payment;

import com.dralelor.api.om.link.payment.AuthorizeResponseLP;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

/**
 * The response of the payment processor to an authorization.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "AuthorizeResponse")
public class AuthorizeResponse
    extends PaymentTransactionResponse<AuthorizeResponseLP, AuthorizeResponse.Factory>
{
    /**
     * Refers to the Factory bean that the dw component scan registers; the public constructor
     * needs it because scripts call that constructor without passing a factory.
     */
    private static final BeanRef<Factory> factoryRef = new BeanRef<>(AuthorizeResponse.Factory.class);

    public static class Factory
        extends PaymentTransactionResponse.AbstractFactory<AuthorizeResponse, AuthorizeResponseLP>
    {
        @Override
        public AuthorizeResponse ctor(final AuthorizeResponseLP iobj)
        {
            return new AuthorizeResponse(this, iobj);
        }
    }

    private AuthorizeResponse(final AuthorizeResponse.Factory factory, final AuthorizeResponseLP iobj)
    {
        super(factory, iobj);
    }

    /**
     * Creates a new, empty authorize response.
     */
    public AuthorizeResponse()
    {
        super(factoryRef.get(), Records.newRecord(AuthorizeResponseLP.class));
    }
}
