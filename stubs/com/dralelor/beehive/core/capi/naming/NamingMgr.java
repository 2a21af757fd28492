// Stand-in for the platform's naming manager: looks managers up by name among the kernel's beans.
package com.dralelor.beehive.core.capi.naming;

import com.dralelor.kernel.Kernel;

public final class NamingMgr
{
    private static final NamingMgr instance = new NamingMgr();

    private NamingMgr()
    {
    }

    public static NamingMgr getInstance()
    {
        return instance;
    }

    public Object lookupManager(final String name)
    {
        return Kernel.getInstance().getBean(name);
    }
}
