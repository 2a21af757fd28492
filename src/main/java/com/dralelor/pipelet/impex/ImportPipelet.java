package com.dralelor.pipelet.impex;

import com.dralelor.beehive.core.capi.domain.Domain;
import com.dralelor.beehive.core.capi.pipeline.Pipelet;
import com.dralelor.beehive.core.capi.pipeline.PipeletExecutionException;
import com.dralelor.beehive.core.capi.pipeline.PipelineDictionary;
import com.dralelor.component.impex.capi.ImportUnit;
import com.dralelor.component.impex.capi.helper.ImpexContext;
import com.dralelor.component.impex.internal.ImpexParameterFactory;
import com.dralelor.component.impex.internal.common.ImpexFileLogger;

/**
 *
 * Base of the pipelets that import a file into the domain of their domain type.
 * <br/><br/>
 * Input: <br/>
 * <ul>
 * <li>ImportFile (mandatory): The name of the file to import, relative to the import source folder
 * (<code>impex/src</code> under the shared data folder).</li>
 * </ul>
 *
 * Output: <br/>
 * <ul>
 * <li>LogFileName: The name of the import's log file in the import log folder
 * (<code>impex/log</code> under the shared data folder), on either status.</li>
 * </ul>
 *
 * Status Codes:<br/>
 * <ul>
 * <li>ok: file imported</li>
 * <li>error: file missing or not importable, the log file says why</li>
 * </ul>
 *
 */
public abstract class ImportPipelet extends Pipelet
{
    /**
     * Key of the import file's name in the pipeline dictionary; the value must be a String.
     */
    public final static String DN_IMPORT_FILE = "ImportFile";
    /**
     * Key under which the log file's name is returned.
     */
    public final static String DN_LOG_FILE_NAME = "LogFileName";

    private final ImpexContext context;
    private final ImpexParameterFactory.DomainType domainType;

    /**
     * The domain type is kept and resolved to a domain on each execute, not here.
     */
    protected ImportPipelet(final ImpexContext context, final ImpexParameterFactory.DomainType domainType)
    {
        super();
        this.context = context;
        this.domainType = domainType;
    }

    /**
     * Creates the unit that imports the file, logging to the given log.
     */
    protected abstract ImportUnit createImportUnit(ImpexFileLogger fileLogger);

    /**
     * Imports the dictionary's import file into the domain of this pipelet's domain type.
     *
     * <p><b>Pipelet Interface</b>
     * <br/>This method implements the {@link Pipelet} interface.</p>
     *
     * @return 1
     *   File imported
     * @return 2
     *   File missing or not importable
     *
     * @throws PipeletExecutionException
     *   The mandatory import file is not in the pipeline dictionary
     */
    @Override
    public int execute(final PipelineDictionary dict) throws PipeletExecutionException
    {
        // A value that is not a String throws ClassCastException here.
        String importFile = (String)dict.get(DN_IMPORT_FILE);
        // Checked before a logger or unit is created, so a missing name leaves no log file name in
        // the dictionary.
        if (null == importFile)
        {
            throw new PipeletExecutionException("Mandatory input parameter '" + DN_IMPORT_FILE + "' not available in pipeline dictionary.");
        }

        Domain domain = domainType.getDomain();
        // A new logger for each execution, so each import reports its own log file.
        ImpexFileLogger fileLogger = new ImpexFileLogger(context);
        // If the import unit throws, the log file name below is never put.
        boolean imported = createImportUnit(fileLogger).execute(domain, importFile);

        // The log's name is put on either status, so that an error can be looked up in it.
        dict.put(DN_LOG_FILE_NAME, fileLogger.getLogFileName());
        // 1 and 2 are the ok and error exits that the class comment lists.
        return imported ? 1 : 2;
    }
}
