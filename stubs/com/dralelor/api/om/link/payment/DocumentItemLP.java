// Stand-in for the platform's document item record: the id, name, quantity and prices of a line item.
package com.dralelor.api.om.link.payment;

import java.math.BigDecimal;

public interface DocumentItemLP
{
    String getItemId();
    void setItemId(String itemId);
    BigDecimal getItemPrice();
    void setItemPrice(BigDecimal itemPrice);
    String getName();
    void setName(String name);
    Integer getQuantity();
    void setQuantity(Integer quantity);
    BigDecimal getUnitPrice();
    void setUnitPrice(BigDecimal unitPrice);
}
