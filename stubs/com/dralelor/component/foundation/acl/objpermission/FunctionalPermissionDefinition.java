// Stand-in for the platform's functional permission: a permission granted on a site's resource path.
package com.dralelor.component.foundation.acl.objpermission;

import com.dralelor.component.foundation.acl.ResourcePath;

public class FunctionalPermissionDefinition
{
    private final String permission;

    public FunctionalPermissionDefinition(final String permission)
    {
        this.permission = permission;
    }

    public ResourcePath getResourcePath(final String site)
    {
        return new ResourcePath("/sites/" + site);
    }

    public String getPermission()
    {
        return permission;
    }
}
