/*
 * Sets up the shared import pipelet for catalog imports at the organization domain level, and
 * supplies a single-catalog import unit built around the given file logger.
 */
package com.dralelor.pipelet.impex;

import com.dralelor.component.impex.capi.ImportUnit;
import com.dralelor.component.impex.capi.helper.ImpexContext;
import com.dralelor.component.impex.internal.ImpexParameterFactory;
import com.dralelor.component.impex.internal.ImpexUnitFactory;
import com.dralelor.component.impex.internal.common.ImpexFileLogger;

public class ImportCatalog extends ImportPipelet
{
    public ImportCatalog()
    {
        super(ImpexContext.CATALOG, ImpexParameterFactory.DomainType.ORGANIZATION);
    }


    /**
     * Builds the unit through the factory, passing the file logger straight on.
     */
    protected ImportUnit createImportUnit(ImpexFileLogger fileLogger)
    {
        return ImpexUnitFactory.createSingleCatalogImportUnit(fileLogger);
    }

}
