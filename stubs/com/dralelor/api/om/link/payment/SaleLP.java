// Stand-in for the platform's sale record: one sale and its processor response.
package com.dralelor.api.om.link.payment;

public interface SaleLP
{
    SaleResponseLP getSaleResponse();
    void setSaleResponse(SaleResponseLP saleResponse);
}
