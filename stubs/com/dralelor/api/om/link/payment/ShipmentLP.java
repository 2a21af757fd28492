// Stand-in for the platform's shipment record: the id, names, address and amounts of a shipment.
package com.dralelor.api.om.link.payment;

import java.math.BigDecimal;

public interface ShipmentLP
{
    AddressLP getAddress();
    void setAddress(AddressLP address);
    String getFirstName();
    void setFirstName(String firstName);
    String getLastName();
    void setLastName(String lastName);
    String getShipmentId();
    void setShipmentId(String shipmentId);
    BigDecimal getShipmentSubtotal();
    void setShipmentSubtotal(BigDecimal shipmentSubtotal);
    BigDecimal getShipmentTax();
    void setShipmentTax(BigDecimal shipmentTax);
    BigDecimal getShipmentTotal();
    void setShipmentTotal(BigDecimal shipmentTotal);
}
