// Stand-in for the platform's script function: a script's function that Java code calls with script values.
package com.dralelor.core.script.capi.adapter.scriptobject;

@FunctionalInterface
public interface JSFunction
{
    Object call(Object... args);
}
