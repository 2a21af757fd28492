// Stand-in for the platform's null argument check: refuses a call that got a null argument.
package com.dralelor.beehive.core.capi.common;

public class NullArgumentException extends IllegalArgumentException
{
    private static final long serialVersionUID = 1L;

    public NullArgumentException(final String message)
    {
        super(message);
    }

    public static void assertArgs(final String call, final Object[] args)
    {
        for (int i = 0; i < args.length; i++)
        {
            if (args[i] == null)
            {
                throw new NullArgumentException("Argument " + (i + 1) + " of " + call + " must not be null.");
            }
        }
    }
}
