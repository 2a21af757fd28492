// Stand-in for the platform's currency manager: every site's currency is the storefront.currency setting (USD).
package com.dralelor.beehive.core.capi.currency;

import com.dralelor.beehive.core.capi.domain.Domain;

import org.springframework.stereotype.Component;

@Component
public class CurrencyMgr
{
    public Currency getSiteCurrency(final Domain site)
    {
        return new Currency(System.getProperty("storefront.currency", "USD"));
    }

    /** A currency, known by its ISO code. */
    public static final class Currency
    {
        private final String mnemonic;

        public Currency(final String mnemonic)
        {
            this.mnemonic = mnemonic;
        }

        public String getMnemonic()
        {
            return mnemonic;
        }
    }
}
