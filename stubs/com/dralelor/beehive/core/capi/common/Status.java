// Stand-in for the platform's status: OK, or an error with its code and message.
package com.dralelor.beehive.core.capi.common;

public class Status
{
    private final boolean error;
    private final String code;
    private final String message;

    /** An OK status. */
    public Status()
    {
        this(false, "OK", null);
    }

    /** An error status. */
    public Status(final String code, final String message)
    {
        this(true, code, message);
    }

    private Status(final boolean error, final String code, final String message)
    {
        this.error = error;
        this.code = code;
        this.message = message;
    }

    public boolean isError()
    {
        return error;
    }

    public String getCode()
    {
        return code;
    }

    public String getMessage()
    {
        return message;
    }
}
