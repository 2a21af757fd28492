// Stand-in for the platform's refund request record: the payment, its invoices, credits, previous captures and sales.
package com.dralelor.api.om.link.payment;

import java.util.List;

public interface RefundRequestLP
{
    List<CreditLP> getCredits();
    void setCredits(List<CreditLP> credits);
    List<InvoiceLP> getInvoices();
    void setInvoices(List<InvoiceLP> invoices);
    PaymentLP getPayment();
    void setPayment(PaymentLP payment);
    List<CaptureLP> getPreviousCaptures();
    void setPreviousCaptures(List<CaptureLP> previousCaptures);
    List<SaleLP> getPreviousSales();
    void setPreviousSales(List<SaleLP> previousSales);
}
