// Stand-in for the platform's feature toggles: each toggle is a setting, read on each call.
package com.dralelor.kernel.config;

import org.springframework.stereotype.Component;

@Component
public class FeatureToggles
{
    /** The setting storefront.createOrderMarkTransactionRollbackOnly, on by default. */
    public boolean isCreateOrderMarkTransactionRollbackOnly()
    {
        return Boolean.parseBoolean(System.getProperty("storefront.createOrderMarkTransactionRollbackOnly", "true"));
    }
}
