// Stand-in for the platform's payment record: the holder name and the payment instrument.
package com.dralelor.api.om.link.payment;

public interface PaymentLP
{
    String getHolderName();
    void setHolderName(String holderName);
    PaymentInstrumentLP getInstrument();
    void setInstrument(PaymentInstrumentLP instrument);
}
