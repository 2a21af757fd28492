// Stand-in for the platform's script object: its properties by name, each a script value.
package com.dralelor.core.script.capi.adapter.scriptobject;

import java.util.Map;

public class JSObject extends JSMirror
{
    private final Map<String, JSMirror> stringMap;

    /** A script object of the given properties; its value is the property map. */
    public JSObject(final Map<String, JSMirror> stringMap)
    {
        super(stringMap);
        this.stringMap = stringMap;
    }

    public Map<String, JSMirror> getStringMap()
    {
        return stringMap;
    }
}
