/*
 * Sets up the shared import pipelet for price book imports at the organization domain level, and
 * supplies a price books import unit built around the given file logger.
 */
package com.dralelor.pipelet.impex;

import com.dralelor.component.impex.capi.ImportUnit;
import com.dralelor.component.impex.capi.helper.ImpexContext;
import com.dralelor.component.impex.internal.ImpexParameterFactory;
import com.dralelor.component.impex.internal.ImpexUnitFactory;
import com.dralelor.component.impex.internal.common.ImpexFileLogger;

public class ImportPriceBooks extends ImportPipelet
{
    public ImportPriceBooks()
    {
        super(ImpexContext.PRICEBOOK, ImpexParameterFactory.DomainType.ORGANIZATION);
    }


    /**
     * Builds the unit through the factory, passing the file logger straight on.
     */
    protected ImportUnit createImportUnit(ImpexFileLogger fileLogger)
    {
        return ImpexUnitFactory.createPriceBooksImportUnit(fileLogger);
    }
}
