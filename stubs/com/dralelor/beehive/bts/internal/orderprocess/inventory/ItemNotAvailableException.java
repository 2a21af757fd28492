// Stand-in for the platform's inventory failure: an item is not available in the quantity asked for.
package com.dralelor.beehive.bts.internal.orderprocess.inventory;

public class ItemNotAvailableException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public ItemNotAvailableException(final String message)
    {
        super(message);
    }
}
