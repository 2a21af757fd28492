// Stand-in for the platform's object type definition: a type's id and the domain that defines it.
package com.dralelor.beehive.core.capi.domain.meta;

import com.dralelor.beehive.core.capi.domain.Domain;

public class ObjectTypeDefinition
{
    private final String id;
    private final Domain domain;

    public ObjectTypeDefinition(final String id, final Domain domain)
    {
        this.id = id;
        this.domain = domain;
    }

    public String getID()
    {
        return id;
    }

    public Domain getDomain()
    {
        return domain;
    }
}
