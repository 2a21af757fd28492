// Stand-in for the platform's import contexts: what an import is of, naming its log files.
package com.dralelor.component.impex.capi.helper;

public enum ImpexContext
{
    CATALOG, PRICEBOOK
}
