// Stand-in for the platform's pipelet failure.
package com.dralelor.beehive.core.capi.pipeline;

public class PipeletExecutionException extends Exception
{
    private static final long serialVersionUID = 1L;

    public PipeletExecutionException(final String message)
    {
        super(message);
    }

    public PipeletExecutionException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
