/*
 * Provides an abstract script-facing wrapper around a PaymentInstrumentLP record, generic over the
 * record type and its factory so that concrete instrument wrappers can bind their own record and
 * factory types. Subclasses pass both to the protected constructor. The nested Factory turns a raw
 * record into an API object by delegating to the injected GenericAdapterFactory, which chooses the
 * concrete wrapper. A static BeanRef names that Factory bean for lookup.
 */
package dw.om.link.payment;

import com.dralelor.api.om.link.payment.PaymentInstrumentLP;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.script.capi.adapter.Adapter;
import com.dralelor.core.script.capi.adapter.GenericAdapterFactory;
import com.dralelor.kernel.spring.BeanRef;

import dw.object.SimpleExtensible;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Serves as a base class for specific types of payment instruments.
 */
 @OMVersion(name="PaymentInstrument", useIf = OMFeatures.OM_SCRIPTAPI_V1)
public abstract class PaymentInstrument<T extends com.dralelor.api.om.link.payment.PaymentInstrumentLP, F extends PaymentInstrument.AbstractFactory<?,?>> extends dw.object.SimpleExtensible<T, F> {

    /**
    * The abstract factory for a {@link PaymentInstrument} object.
    */
    public static abstract class AbstractFactory<T extends Adapter<S>, S> extends SimpleExtensible.AbstractFactory<T,S> {
    }

    protected PaymentInstrument(F factory, T record) {
        super(factory, record);
    }

    @SuppressWarnings("restriction")
    private static final BeanRef<PaymentInstrument.Factory> factoryRef = new BeanRef<PaymentInstrument.Factory>(PaymentInstrument.Factory.class);

    public static class Factory extends SimpleExtensible.AbstractFactory<PaymentInstrument<PaymentInstrumentLP, AbstractFactory<?,?>>, PaymentInstrumentLP> {

        @Autowired
        private GenericAdapterFactory genericAdapterFactory;

        GenericAdapterFactory __GenericAdapterFactory() {
            return genericAdapterFactory;
        }

        @Override
        public PaymentInstrument ctor(PaymentInstrumentLP iobj) {
           // The class is abstract, so ctor cannot call new; it relies on toAPI returning a
           // PaymentInstrument subtype for this record, and the cast fails at runtime otherwise.
           return (PaymentInstrument)genericAdapterFactory.toAPI(iobj);
        }
    }

}
