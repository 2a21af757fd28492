// Stand-in for the platform's cancel authorization request record: the authorization to cancel.
package com.dralelor.api.om.link.payment;

public interface CancelAuthorizationRequestLP
{
    AuthorizeResponseLP getAuthorizeResponse();
    void setAuthorizeResponse(AuthorizeResponseLP authorizeResponse);
}
