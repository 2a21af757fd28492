package dw.om.link.payment;

import com.dralelor.component.transaction.ocintegration.om.OMFeatures;
import com.dralelor.component.transaction.ocintegration.om.OMVersion;
import com.dralelor.core.transport.data.Records;
import com.dralelor.kernel.spring.BeanRef;

import dw.object.SimpleExtensible;
import dw.util.Decimal;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Corresponds to the Shipment class, which contains Cart shipment data.
 */
 @OMVersion(name="Shipment", useIf = OMFeatures.OM_SCRIPTAPI_V1)
public class Shipment extends dw.object.SimpleExtensible<com.dralelor.api.om.link.payment.ShipmentLP, Shipment.Factory> {

    /**
     * Concrete factory holding the helpers that wrap address and decimal values for shipments.
     */
    public static class Factory extends SimpleExtensible.AbstractFactory<Shipment, com.dralelor.api.om.link.payment.ShipmentLP> {

        @Autowired
        private Address.Factory addressFactory;

        Address.Factory __AddressFactory() {
            return addressFactory;
        }
        @Autowired
        private Decimal.Factory decimalFactory;

        Decimal.Factory __DecimalFactory() {
            return decimalFactory;
        }

        @Override
        public Shipment ctor(com.dralelor.api.om.link.payment.ShipmentLP iobj) {
           // Shipment is concrete, so no generic adapter dispatch is needed.
           return new Shipment(this, iobj);
        }
    }

    /**
     * Lazily resolved factory bean, shared by the constructor and the wrapping getters.
     */
    @SuppressWarnings("restriction")
    private static final BeanRef<Factory> factoryRef = new BeanRef<Factory>(Factory.class);

    /**
     * Constructs a Shipment object from the factory and the wrapped record object.
     *
     * @param factory the factory of the instance.
     * @param iobj the wrapped record object.
     */
    private Shipment(Shipment.Factory factory, com.dralelor.api.om.link.payment.ShipmentLP iobj) {
        super(factory, iobj);
    }

    /**
     * Creates an instance of a shipment.
     */
    public Shipment() {
        // A new script-created shipment has an empty record, so its address, names and amounts
        // read null until set.
        super(factoryRef.get(), Records.newRecord(com.dralelor.api.om.link.payment.ShipmentLP.class));
    }

    /**
     * Gets the value of the address property.
     * @return value of the address property.
    */
    public Address getAddress() {
        // The address record is wrapped through the Address factory on each call.
        return factoryRef.get().__AddressFactory().wrap(__impl().getAddress());
    }

    /**
     * Sets the value of the address property.
     * param address new value of the property.
     */
    public void setAddress(Address address) {
        // Null clears the address. Otherwise only the AddressLP record is kept.
        com.dralelor.api.om.link.payment.AddressLP addressValue = address == null ? null : address.__impl();
        __impl().setAddress(addressValue);
    }

    /**
     * Gets the value of the firstName property.
     * @return value of the firstName property.
    */
    public String getFirstName() {
        return __impl().getFirstName();
    }

    /**
     * Sets the value of the firstName property.
     * param firstName new value of the property.
     */
    public void setFirstName(String firstName) {
        __impl().setFirstName(firstName);
    }

    /**
     * Gets the value of the lastName property.
     * @return value of the lastName property.
    */
    public String getLastName() {
        return __impl().getLastName();
    }

    /**
     * Sets the value of the lastName property.
     * param lastName new value of the property.
     */
    public void setLastName(String lastName) {
        __impl().setLastName(lastName);
    }

    /**
     * Gets the value of the shipmentId property.
     * @return value of the shipmentId property.
    */
    public String getShipmentId() {
        return __impl().getShipmentId();
    }

    /**
     * Sets the value of the shipmentId property.
     * param shipmentId new value of the property.
     */
    public void setShipmentId(String shipmentId) {
        __impl().setShipmentId(shipmentId);
    }

    /**
     * Gets the value of the shipmentSubtotal property.
     * @return value of the shipmentSubtotal property.
    */
    public Decimal getShipmentSubtotal() {
        // Amounts are stored as BigDecimal and wrapped as Decimal on every read.
        return factoryRef.get().__DecimalFactory().wrap(__impl().getShipmentSubtotal());
    }

    /**
     * Sets the value of the shipmentSubtotal property.
     * param shipmentSubtotal new value of the property.
     */
    public void setShipmentSubtotal(Decimal shipmentSubtotal) {
        // Null clears the subtotal. Nothing here checks that subtotal and tax add up to the total.
        BigDecimal shipmentSubtotalValue = shipmentSubtotal == null ? null : shipmentSubtotal.__impl();
        __impl().setShipmentSubtotal(shipmentSubtotalValue);
    }

    /**
     * Gets the value of the shipmentTax property.
     * @return value of the shipmentTax property.
    */
    public Decimal getShipmentTax() {
        return factoryRef.get().__DecimalFactory().wrap(__impl().getShipmentTax());
    }

    /**
     * Sets the value of the shipmentTax property.
     * param shipmentTax new value of the property.
     */
    public void setShipmentTax(Decimal shipmentTax) {
        // Null clears the tax. The value is stored independently of the subtotal and total.
        BigDecimal shipmentTaxValue = shipmentTax == null ? null : shipmentTax.__impl();
        __impl().setShipmentTax(shipmentTaxValue);
    }

    /**
     * Gets the value of the shipmentTotal property.
     * @return value of the shipmentTotal property.
    */
    public Decimal getShipmentTotal() {
        return factoryRef.get().__DecimalFactory().wrap(__impl().getShipmentTotal());
    }

    /**
     * Sets the value of the shipmentTotal property.
     * param shipmentTotal new value of the property.
     */
    public void setShipmentTotal(Decimal shipmentTotal) {
        // The total is stored as given and is not derived from the subtotal and tax. For example,
        // a subtotal of 10 and a tax of 2 do not set the total to 12.
        BigDecimal shipmentTotalValue = shipmentTotal == null ? null : shipmentTotal.__impl();
        __impl().setShipmentTotal(shipmentTotalValue);
    }

}
