/*
 * Script wrapper over a BasicPaymentInstrumentLP record, adding nothing to PaymentInstrument. The
 * nested Factory wraps records handed to it, and the public constructor builds an empty record
 * itself, taking the factory from the bean reference so both paths carry the same factory type.
 */
package dw.om.link.payment;

import com.dralelor.api.om.link.payment.BasicPaymentInstrumentLP;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

/**
 * A payment instrument with no fields beyond those of every instrument.
 */
@OMVersion(useIf = OMFeatures.OM_SCRIPTAPI_V1, name = "BasicPaymentInstrument")
public class BasicPaymentInstrument
    extends PaymentInstrument<BasicPaymentInstrumentLP, BasicPaymentInstrument.Factory>
{
    /**
     * Points at the Factory bean registered by the dw component scan; only the public constructor
     * uses it.
     */
    private static final BeanRef<Factory> factoryRef = new BeanRef<>(BasicPaymentInstrument.Factory.class);

    public static class Factory
        extends PaymentInstrument.AbstractFactory<BasicPaymentInstrument, BasicPaymentInstrumentLP>
    {
        @Override
        public BasicPaymentInstrument ctor(final BasicPaymentInstrumentLP iobj)
        {
            return new BasicPaymentInstrument(this, iobj);
        }
    }

    private BasicPaymentInstrument(final BasicPaymentInstrument.Factory factory, final BasicPaymentInstrumentLP iobj)
    {
        super(factory, iobj);
    }

    /**
     * Creates a new, empty payment instrument.
     */
    public BasicPaymentInstrument()
    {
        super(factoryRef.get(), Records.newRecord(BasicPaymentInstrumentLP.class));
    }
}
