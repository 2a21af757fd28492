// Stand-in for the platform's script adapter: a script object over an internal object.
package com.dralelor.core.script.capi.adapter;

public interface Adapter<S>
{
    S __impl();
}
