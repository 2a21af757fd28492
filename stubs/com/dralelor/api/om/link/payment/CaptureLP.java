// Stand-in for the platform's capture record: one capture and its processor response.
package com.dralelor.api.om.link.payment;

public interface CaptureLP
{
    CaptureResponseLP getCaptureResponse();
    void setCaptureResponse(CaptureResponseLP captureResponse);
}
