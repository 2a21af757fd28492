// Stand-in for the platform's controller failure: a pipeline that a script ran ended with this exception.
package com.dralelor.beehive.core.capi.controller;

public class ControllerException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public ControllerException(final Throwable cause)
    {
        super(cause);
    }
}
