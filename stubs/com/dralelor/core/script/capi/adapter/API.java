// Stand-in for the platform's script API base: the base class of the static script API classes.
package com.dralelor.core.script.capi.adapter;

public abstract class API
{
    protected API()
    {
    }
}
