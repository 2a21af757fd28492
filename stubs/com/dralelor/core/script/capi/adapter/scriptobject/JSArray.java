// Stand-in for the platform's script array: a list of script values.
package com.dralelor.core.script.capi.adapter.scriptobject;

import java.util.ArrayList;
import java.util.List;

public class JSArray extends ArrayList<Object> implements JSIterable
{
    private static final long serialVersionUID = 1L;

    public JSArray(final List<?> elements)
    {
        super(elements);
    }
}
