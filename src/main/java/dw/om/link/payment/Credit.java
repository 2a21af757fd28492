/*
 * Script wrapper over a CreditLP record, a Document subtype. The nested Factory wraps existing
 * records; the public constructor wraps a newly created empty record with the Factory bean that
 * factoryRef points at.
 */
package dw.om.link.payment;

import com.dralelor.api.om.link.payment.CreditLP;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

/**
 * Represents a credit, the payment document of an amount given back to the customer.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "Credit")
public class Credit
    extends Document<CreditLP, Credit.Factory>
{
    private static final BeanRef<Factory> factoryRef = new BeanRef<>(Credit.Factory.class);

    public static class Factory
        extends Document.AbstractFactory<Credit, CreditLP>
    {
        @Override
        public Credit ctor(final CreditLP iobj)
        {
            return new Credit(this, iobj);
        }
    }

    private Credit(final Credit.Factory factory, final CreditLP iobj)
    {
        super(factory, iobj);
    }

    /**
     * Creates a new, empty credit.
     */
    public Credit()
    {
        // The factory is looked up here because scripts construct a credit without one.
        super(factoryRef.get(), Records.newRecord(CreditLP.class));
    }
}
