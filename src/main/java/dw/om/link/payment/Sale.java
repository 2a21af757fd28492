package dw.om.link.payment;

import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.script.capi.adapter.Adapter2;
import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Encapsulates the SaleResponse object of a sale payment transaction.
 */
 @OMVersion(name="Sale", useIf = OMFeatures.OM_SCRIPTAPI_V1)
public class Sale extends Adapter2<com.dralelor.api.om.link.payment.SaleLP, Sale.Factory>  {

    /** Factory for Sale objects */
    public static class Factory extends SimpleAdapterFactory<Sale, com.dralelor.api.om.link.payment.SaleLP>
    {
        /**
         * Injected so getSaleResponse can wrap the stored response record.
         */
        @Autowired
        private SaleResponse.Factory saleResponseFactory;

        SaleResponse.Factory __SaleResponseFactory() {
            return saleResponseFactory;
        }

        /**
         * Sale is concrete, so this factory constructs the wrapper directly.
         */
        public Sale ctor(com.dralelor.api.om.link.payment.SaleLP iobj) {
            return new Sale(this, iobj);
        }
    }

    /**
     * Resolved through the bean container for use by the constructor and the getter.
     */
    @SuppressWarnings("restriction")
    private static final BeanRef<Sale.Factory> factoryRef = new BeanRef<Sale.Factory>(Sale.Factory.class);

    /** Constructs a Sale object from the factory and the wrapped record object.
     *
     * @param factory the factory of the instance.
     * @param iobj the wrapped record object.
     */
    private Sale(Sale.Factory factory, com.dralelor.api.om.link.payment.SaleLP iobj) {
        super(factory, iobj);
    }

     /**
      * Creates an instance of Sale.
      */
    public Sale() {
        // A script-created Sale gets an empty record with no sale response set.
        super(factoryRef.get(), Records.newRecord(com.dralelor.api.om.link.payment.SaleLP.class));
    }

    /**
     * Gets the value of the saleResponse property.
     * @return value of the saleResponse property.
    */
    public SaleResponse getSaleResponse() {
        // The response record is wrapped on every call, and a null record is handed to wrap as is.
        return factoryRef.get().__SaleResponseFactory().wrap(__impl().getSaleResponse());
    }

    /**
     * Sets the value of the saleResponse property.
     * param saleResponse new value of the property.
     */
    public void setSaleResponse(SaleResponse saleResponse) {
        // Null clears the sale response. Otherwise its underlying SaleResponseLP record is stored.
        com.dralelor.api.om.link.payment.SaleResponseLP saleResponseValue = saleResponse == null ? null : saleResponse.__impl();
        __impl().setSaleResponse(saleResponseValue);
    }

}
