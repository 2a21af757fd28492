// Stand-in for the platform's import unit: imports one file of the import source folder into a domain.
package com.dralelor.component.impex.capi;

import com.dralelor.beehive.core.capi.domain.Domain;

public interface ImportUnit
{
    /** Imports the file, named relative to the import source folder; false when it failed, the log saying why. */
    boolean execute(Domain domain, String fileName);
}
