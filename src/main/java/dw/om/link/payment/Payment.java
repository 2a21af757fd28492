package dw.om.link.payment;

import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.script.capi.adapter.Adapter2;
import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Represents the Payment class. This class contains the properties that represent a payment transaction.
 */
 @OMVersion(name="Payment", useIf = OMFeatures.OM_SCRIPTAPI_V1)
public class Payment extends Adapter2<com.dralelor.api.om.link.payment.PaymentLP, Payment.Factory>  {

    /** Factory for Payment objects */
    public static class Factory extends SimpleAdapterFactory<Payment, com.dralelor.api.om.link.payment.PaymentLP>
    {
        /**
         * Injected so getInstrument can wrap the stored instrument record in its script-facing
         * type.
         */
        @Autowired
        private PaymentInstrument.Factory paymentInstrumentFactory;

        PaymentInstrument.Factory __PaymentInstrumentFactory() {
            return paymentInstrumentFactory;
        }

        /**
         * Payment is concrete, so this factory builds the wrapper directly instead of delegating
         * to a generic adapter factory.
         */
        public Payment ctor(com.dralelor.api.om.link.payment.PaymentLP iobj) {
            return new Payment(this, iobj);
        }
    }

    /**
     * Resolved through the bean container so that both the public constructor and the getters
     * reach the same factory singleton.
     */
    @SuppressWarnings("restriction")
    private static final BeanRef<Payment.Factory> factoryRef = new BeanRef<Payment.Factory>(Payment.Factory.class);

    /** Constructs a Payment object from the factory and the wrapped record object.
     *
     * @param factory the factory of the instance.
     * @param iobj the wrapped record object.
     */
    private Payment(Payment.Factory factory, com.dralelor.api.om.link.payment.PaymentLP iobj) {
        super(factory, iobj);
    }

     /**
      * Creates an instance of Payment.
      */
    public Payment() {
        // A script-created Payment starts with a fresh, empty record, so every property reads null
        // until it is set.
        super(factoryRef.get(), Records.newRecord(com.dralelor.api.om.link.payment.PaymentLP.class));
    }

    /**
     * Gets the value of the holderName property.
     * @return value of the holderName property.
    */
    public String getHolderName() {
        return __impl().getHolderName();
    }

    /**
     * Sets the value of the holderName property.
     * param holderName new value of the property.
     */
    public void setHolderName(String holderName) {
        __impl().setHolderName(holderName);
    }

    /**
     * Gets the value of the instrument property.
     * @return value of the instrument property.
    */
    public PaymentInstrument getInstrument() {
        // Wrapping goes through the PaymentInstrument factory, which dispatches on the record to
        // the matching instrument subclass.
        return factoryRef.get().__PaymentInstrumentFactory().wrap(__impl().getInstrument());
    }

    /**
     * Sets the value of the instrument property.
     * param instrument new value of the property.
     */
    public void setInstrument(PaymentInstrument instrument) {
        // Null clears the instrument. Otherwise only the underlying record is stored, not the
        // wrapper.
        com.dralelor.api.om.link.payment.PaymentInstrumentLP instrumentValue = instrument == null ? null : (com.dralelor.api.om.link.payment.PaymentInstrumentLP)instrument.__impl();
        __impl().setInstrument(instrumentValue);
    }

}
