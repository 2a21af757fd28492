// Stand-in for the platform's script API version marker: names a script method, its feature and what it changed.
package com.dralelor.api.versioning;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ScriptAPIVersion
{
    ScriptAPIFeature useIf();

    String name();

    String difference();
}
