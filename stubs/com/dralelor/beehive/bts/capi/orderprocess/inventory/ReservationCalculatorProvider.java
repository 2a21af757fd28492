// Stand-in for the platform's inventory access: one reservation calculator, holding the stock, per site.
package com.dralelor.beehive.bts.capi.orderprocess.inventory;

import com.dralelor.beehive.bts.capi.orderprocess.OrderProcessMgr;
import com.dralelor.beehive.core.capi.domain.Domain;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ReservationCalculatorProvider
{
    private final Map<String, ReservationCalculator> calculators = new ConcurrentHashMap<>();

    @Autowired
    private OrderProcessMgr orderProcessMgr;

    public ReservationCalculator getReservationCalculator(final Domain site)
    {
        return calculators.computeIfAbsent(site.getDomainID(), id -> new ReservationCalculator(orderProcessMgr));
    }
}
