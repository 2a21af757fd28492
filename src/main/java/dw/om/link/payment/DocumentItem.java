package dw.om.link.payment;

import com.dralelor.api.om.link.payment.DocumentItemLP;
import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.script.capi.adapter.Adapter;
import com.dralelor.core.script.capi.adapter.GenericAdapterFactory;
import com.dralelor.kernel.spring.BeanRef;

import dw.object.SimpleExtensible;
import dw.util.Decimal;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * DocumentItem represents a line item described in a document.
 */
 @OMVersion(name="DocumentItem", useIf = OMFeatures.OM_SCRIPTAPI_V1)
public abstract class DocumentItem<T extends com.dralelor.api.om.link.payment.DocumentItemLP, F extends DocumentItem.AbstractFactory<?,?>> extends dw.object.SimpleExtensible<T, F> {

    /**
    * The abstract factory for a {@link DocumentItem} object.
    */
    public static abstract class AbstractFactory<T extends Adapter<S>, S> extends SimpleExtensible.AbstractFactory<T,S> {
    }

    /**
     * Subclasses pass their own concrete factory and record. This base only forwards them and adds
     * no checks of its own.
     */
    protected DocumentItem(F factory, T record) {
        super(factory, record);
    }

    /**
     * The bean is resolved lazily on each get(), so the static field does not require the Spring
     * context to exist when the class loads.
     */
    @SuppressWarnings("restriction")
    private static final BeanRef<DocumentItem.Factory> factoryRef = new BeanRef<DocumentItem.Factory>(DocumentItem.Factory.class);

    /**
     * Concrete factory for the abstract type. It cannot construct instances directly, so it hands
     * records to the generic adapter factory.
     */
    public static class Factory extends SimpleExtensible.AbstractFactory<DocumentItem<DocumentItemLP, AbstractFactory<?,?>>, DocumentItemLP> {

        @Autowired
        private Decimal.Factory decimalFactory;

        /**
         * Package-private accessor, so the instance getters can reach the injected decimal factory
         * through the static bean reference.
         */
        Decimal.Factory __DecimalFactory() {
            return decimalFactory;
        }

        @Autowired
        private GenericAdapterFactory genericAdapterFactory;

        GenericAdapterFactory __GenericAdapterFactory() {
            return genericAdapterFactory;
        }

        @Override
        public DocumentItem ctor(DocumentItemLP iobj) {
           // The cast assumes toAPI returns a DocumentItem subclass for this record type. Any
           // other result fails here with a ClassCastException.
           return (DocumentItem)genericAdapterFactory.toAPI(iobj);
        }
    }

    /**
     * Gets the value of the itemId property.
     * @return value of the itemId property.
    */
    public String getItemId() {
        return __impl().getItemId();
    }

    /**
     * Sets the value of the itemId property.
     * param itemId new value of the property.
     */
    public void setItemId(String itemId) {
        __impl().setItemId(itemId);
    }

    /**
     * Gets the value of the itemPrice property.
     * @return value of the itemPrice property.
    */
    public Decimal getItemPrice() {
        // The stored BigDecimal is wrapped as a script-facing Decimal on every call, so repeated
        // calls may return distinct wrapper objects.
        return factoryRef.get().__DecimalFactory().wrap(__impl().getItemPrice());
    }

    /**
     * Sets the value of the itemPrice property.
     * param itemPrice new value of the property.
     */
    public void setItemPrice(Decimal itemPrice) {
        // A null Decimal is stored as null and clears the price. Otherwise the Decimal's
        // BigDecimal is stored.
        BigDecimal itemPriceValue = itemPrice == null ? null : itemPrice.__impl();
        __impl().setItemPrice(itemPriceValue);
    }

    /**
     * Gets the value of the name property.
     * @return value of the name property.
    */
    public String getName() {
        return __impl().getName();
    }

    /**
     * Sets the value of the name property.
     * param name new value of the property.
     */
    public void setName(String name) {
        __impl().setName(name);
    }

    /**
     * Gets the value of the quantity property.
     * @return value of the quantity property.
    */
    public Integer getQuantity() {
        return __impl().getQuantity();
    }

    /**
     * Sets the value of the quantity property.
     * param quantity new value of the property.
     */
    public void setQuantity(Integer quantity) {
        __impl().setQuantity(quantity);
    }

    /**
     * Gets the value of the unitPrice property.
     * @return value of the unitPrice property.
    */
    public Decimal getUnitPrice() {
        return factoryRef.get().__DecimalFactory().wrap(__impl().getUnitPrice());
    }

    /**
     * Sets the value of the unitPrice property.
     * param unitPrice new value of the property.
     */
    public void setUnitPrice(Decimal unitPrice) {
        // Same null handling as setItemPrice: null clears the unit price, and nothing checks its
        // relation to itemPrice or quantity.
        BigDecimal unitPriceValue = unitPrice == null ? null : unitPrice.__impl();
        __impl().setUnitPrice(unitPriceValue);
    }

}
