/*
 * Holds the current curbside order in memory and derives its phase from its check-in status:
 * pickup for ORDERPLACED, arrived for COMPLETED, and error for CANCELLED, ERROR or OLO_ERROR. Each
 * phase check first requires an order to be set. Setting the order, even to null, posts a
 * StateUpdatedEvent.
 */
package com.solvatra.chilis.states;

import com.solvatra.chilis.event.state.StateUpdatedEvent;
import com.solvatra.chilis.model.order.CurbsideCheckInStatus;
import com.solvatra.chilis.model.order.CurbsideOrder;
import com.solvatra.chilis.utilities.BusProvider;

public class CurbsideState implements AppState
{

    public static final int HOURS_WINDOW = 12;

    private static final String TAG = CurbsideState.class.getCanonicalName();

    private CurbsideOrder curbsideOrder;

    public CurbsideOrder getCurbsideOrder()
    {
        return curbsideOrder;
    }

    /**
     * Returns null when no order is set, so a phase comparison against an enum constant yields
     * false rather than throwing.
     */
    private CurbsideCheckInStatus getCurbsideOrderCheckInStatus()
    {
        CurbsideOrder curbsideOrder = getCurbsideOrder();
        if (curbsideOrder == null)
        {
            return null;
        }

        return curbsideOrder.getCheckInStatus();
    }

    @Override
    public boolean isActive()
    {
        return curbsideOrder != null;
    }

    public boolean isActiveForArrived()
    {
        return isActive() && getCurbsideOrderCheckInStatus() == CurbsideCheckInStatus.COMPLETED;
    }

    public boolean isActiveForError()
    {
        return isActive() && isOrderCancelledOrError(getCurbsideOrder());
    }

    public boolean isActiveForPickup()
    {
        return isActive() && getCurbsideOrderCheckInStatus() == CurbsideCheckInStatus.ORDERPLACED;
    }

    /**
     * Static, so callers can test any order. A null order counts as cancelled or errored, though
     * isActiveForError never passes null because isActive is checked first.
     */
    public static boolean isOrderCancelledOrError(CurbsideOrder curbsideOrder)
    {
        return curbsideOrder == null ||
                curbsideOrder.getCheckInStatus() == CurbsideCheckInStatus.CANCELLED ||
               curbsideOrder.getCheckInStatus() == CurbsideCheckInStatus.ERROR ||
               curbsideOrder.getCheckInStatus() == CurbsideCheckInStatus.OLO_ERROR;
    }

    public void setCurbsideOrder(CurbsideOrder curbsideOrder)
    {
        this.curbsideOrder = curbsideOrder;
        BusProvider.post(new StateUpdatedEvent());
    }

    // Sample order for testing
    private void mockInit() {
        CurbsideOrder curbsideOrder = new CurbsideOrder();
        curbsideOrder.setReadyTime("20170206 10:00");
        curbsideOrder.setTotal(20.43);
        curbsideOrder.setCheckInStatus(CurbsideCheckInStatus.ERROR);
        curbsideOrder.setRestaurantLatitude(33.1793556);
        curbsideOrder.setRestaurantLongitude(-97.1202478);
        this.curbsideOrder = curbsideOrder;
    }

}
