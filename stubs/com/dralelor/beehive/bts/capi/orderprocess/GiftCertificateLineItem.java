// Stand-in for the platform's gift certificate line item: a gift certificate bought for an amount.
package com.dralelor.beehive.bts.capi.orderprocess;

import com.dralelor.beehive.foundation.quantity.Money;

public class GiftCertificateLineItem
{
    private final Money amount;

    public GiftCertificateLineItem(final Money amount)
    {
        this.amount = amount;
    }

    public Money getAmount()
    {
        return amount;
    }
}
