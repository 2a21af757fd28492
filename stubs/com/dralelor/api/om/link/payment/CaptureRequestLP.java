// Stand-in for the platform's capture request record: the authorization, the invoice and the previous captures.
package com.dralelor.api.om.link.payment;

import java.util.List;

public interface CaptureRequestLP
{
    AuthorizeResponseLP getAuthorizeResponse();
    void setAuthorizeResponse(AuthorizeResponseLP authorizeResponse);
    InvoiceLP getInvoice();
    void setInvoice(InvoiceLP invoice);
    List<CaptureLP> getPreviousCaptures();
    void setPreviousCaptures(List<CaptureLP> previousCaptures);
}
