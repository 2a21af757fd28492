// Stand-in for the platform's resource path: the path of what a permission is granted on.
package com.dralelor.component.foundation.acl;

public record ResourcePath(String path)
{
}
