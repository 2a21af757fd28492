// Stand-in for the platform's import parameters: the domain types an import goes into, each resolving to its domain.
package com.dralelor.component.impex.internal;

import com.dralelor.beehive.core.capi.domain.Domain;
import com.dralelor.beehive.core.capi.domain.DomainProvider;

import java.util.function.Supplier;

public final class ImpexParameterFactory
{
    private ImpexParameterFactory()
    {
    }

    public enum DomainType
    {
        ORGANIZATION(() -> DomainProvider.getInstance().getOrganizationDomain());

        private final Supplier<Domain> resolver;

        DomainType(final Supplier<Domain> resolver)
        {
            this.resolver = resolver;
        }

        public Domain getDomain()
        {
            return resolver.get();
        }
    }
}
