// Stand-in for the platform's script iterable: anything a script can walk.
package com.dralelor.core.script.capi.adapter.scriptobject;

public interface JSIterable extends Iterable<Object>
{
}
