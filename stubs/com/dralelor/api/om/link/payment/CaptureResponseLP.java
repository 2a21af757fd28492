// Stand-in for the platform's capture response record: the response to a capture.
package com.dralelor.api.om.link.payment;

public interface CaptureResponseLP extends PaymentTransactionResponseLP
{
}
