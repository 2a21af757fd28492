// Stand-in for the platform's order management features: the feature that a script class needs.
package com.dralelor.component.transaction.ocintegration.om;

public enum OMFeatures
{
    OM_SCRIPTAPI_V1
}
