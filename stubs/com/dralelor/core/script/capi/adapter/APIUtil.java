// Stand-in for the platform's script API helpers: turns a script value into the object Java code works on.
package com.dralelor.core.script.capi.adapter;

import com.dralelor.core.script.capi.adapter.scriptobject.JSMirror;

public final class APIUtil
{
    private APIUtil()
    {
    }

    /** The value of the script value, unwrapped to its internal object when it is an adapter; null for null. */
    public static Object toInternal(final JSMirror mirror)
    {
        Object value = mirror == null ? null : mirror.getValue();
        return value instanceof Adapter ? ((Adapter<?>)value).__impl() : value;
    }
}
