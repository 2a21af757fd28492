// Stand-in for the platform's logger: hands each message on to the SLF4J logger of the source's class.
package com.dralelor.beehive.core.capi.log;

import org.slf4j.LoggerFactory;

public final class Logger
{
    private Logger()
    {
    }

    /** Logs an error; a last argument that is a Throwable is logged with its stack trace. */
    public static void error(final Object source, final String format, final Object... args)
    {
        LoggerFactory.getLogger(source.getClass()).error(format, args);
    }
}
