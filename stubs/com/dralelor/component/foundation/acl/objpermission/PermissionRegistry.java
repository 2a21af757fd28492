// Stand-in for the platform's permission registry: the functional permissions by id (Create_Order_On_Behalf_Of).
package com.dralelor.component.foundation.acl.objpermission;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class PermissionRegistry
{
    public static final String CREATE_ORDER_ON_BEHALF_OF = "Create_Order_On_Behalf_Of";

    private final Map<String, FunctionalPermissionDefinition> definitions =
        Map.of(CREATE_ORDER_ON_BEHALF_OF, new FunctionalPermissionDefinition(CREATE_ORDER_ON_BEHALF_OF));

    /** The functional permission of that id, or null. */
    public FunctionalPermissionDefinition getFunctionalPermissionDefinition(final String id)
    {
        return definitions.get(id);
    }
}
