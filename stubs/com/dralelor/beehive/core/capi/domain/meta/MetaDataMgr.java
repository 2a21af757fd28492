// Stand-in for the platform's meta data manager: the definitions of the system object types, kept per site.
package com.dralelor.beehive.core.capi.domain.meta;

import com.dralelor.beehive.core.capi.domain.Domain;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

@Component("MetaDataMgr")
public class MetaDataMgr
{
    private static final Set<String> SYSTEM_TYPES = Set.of("Order");

    private final Map<String, ObjectTypeDefinition> definitions = new ConcurrentHashMap<>();

    /** The domain that holds the type definitions of the given domain: its site. */
    public Domain getTypeDefinitionDomain(final Domain domain)
    {
        return domain.getSite();
    }

    /** The definition of the system type in the domain, or null for a type that is not a system type. */
    public ObjectTypeDefinition getSystemObjectTypeDefinition(final Domain typeDomain, final String name)
    {
        if (!SYSTEM_TYPES.contains(name))
        {
            return null;
        }
        return definitions.computeIfAbsent(typeDomain.getDomainID() + "/" + name, key -> new ObjectTypeDefinition(name, typeDomain));
    }
}
