// Stand-in for the platform's exception helper: a throwable's stack trace as text.
package com.dralelor.beehive.core.capi.util;

import org.apache.commons.lang3.exception.ExceptionUtils;

public final class ExceptionUtil
{
    private ExceptionUtil()
    {
    }

    public static String getStacktrace(final Throwable t)
    {
        return ExceptionUtils.getStackTrace(t);
    }
}
