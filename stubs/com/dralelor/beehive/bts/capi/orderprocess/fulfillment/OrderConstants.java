// Stand-in for the platform's order constants: the order states and their codes.
package com.dralelor.beehive.bts.capi.orderprocess.fulfillment;

public final class OrderConstants
{
    private OrderConstants()
    {
    }

    public enum OrderStatus
    {
        CREATED(0), NEW(1), OPEN(2), CANCELLED(3), FAILED(4);

        private final int status;

        OrderStatus(final int status)
        {
            this.status = status;
        }

        public int getStatus()
        {
            return status;
        }
    }
}
