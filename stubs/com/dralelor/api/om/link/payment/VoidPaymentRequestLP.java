// Stand-in for the platform's void payment request record: the payment and the capture or sale to cancel.
package com.dralelor.api.om.link.payment;

public interface VoidPaymentRequestLP
{
    PaymentLP getPayment();
    void setPayment(PaymentLP payment);
    CaptureLP getPreviousCaptureToCancel();
    void setPreviousCaptureToCancel(CaptureLP previousCaptureToCancel);
    SaleLP getPreviousSaleToCancel();
    void setPreviousSaleToCancel(SaleLP previousSaleToCancel);
}
