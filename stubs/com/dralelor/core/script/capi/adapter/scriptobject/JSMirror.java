// Stand-in for the platform's script value: a value that a script hands to Java code.
package com.dralelor.core.script.capi.adapter.scriptobject;

public class JSMirror
{
    private final Object value;

    public JSMirror(final Object value)
    {
        this.value = value;
    }

    public Object getValue()
    {
        return value;
    }
}
