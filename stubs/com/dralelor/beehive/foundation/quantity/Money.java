// Stand-in for the platform's money: an amount in a currency, or not available when it has no amount.
package com.dralelor.beehive.foundation.quantity;

import java.math.BigDecimal;

public class Money
{
    private final String currencyMnemonic;
    private final BigDecimal value;

    /** Money of the amount; a null amount is not available. */
    public Money(final String currencyMnemonic, final BigDecimal value)
    {
        this.currencyMnemonic = currencyMnemonic;
        this.value = value;
    }

    public String getCurrencyMnemonic()
    {
        return currencyMnemonic;
    }

    public BigDecimal getValue()
    {
        return value;
    }

    public boolean isAvailable()
    {
        return value != null;
    }
}
