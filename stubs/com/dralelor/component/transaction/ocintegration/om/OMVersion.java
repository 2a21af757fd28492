// Stand-in for the platform's order management version marker: names a script class and its feature.
package com.dralelor.component.transaction.ocintegration.om;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface OMVersion
{
    OMFeatures useIf();

    String name();
}
