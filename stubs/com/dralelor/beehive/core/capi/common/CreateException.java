// Stand-in for the platform's creation failure: something could not be created.
package com.dralelor.beehive.core.capi.common;

public class CreateException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public CreateException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
