// Stand-in for the platform's access control: the grants of each user (by login), a permission on a resource path.
package com.dralelor.component.foundation.acl;

import com.dralelor.beehive.core.capi.user.User;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

@Component
public class AccessControlMgr
{
    private final Map<String, Set<String>> grants = new ConcurrentHashMap<>();

    /** Grants the user the permission on the resource path. */
    public void grant(final User user, final ResourcePath resourcePath, final String permission)
    {
        grants.computeIfAbsent(user.getLogin(), login -> ConcurrentHashMap.newKeySet()).add(key(resourcePath, permission));
    }

    public boolean authorize(final User user, final ResourcePath resourcePath, final String permission)
    {
        return grants.getOrDefault(user.getLogin(), Set.of()).contains(key(resourcePath, permission));
    }

    private static String key(final ResourcePath resourcePath, final String permission)
    {
        return permission + "@" + resourcePath.path();
    }
}
