/*
 * Plain in-memory holder for pickup scheduling data: maps of pickup times, curbside pickup times
 * and order-governor blocked times, each keyed by a string, plus ASAP, after-close,
 * restaurant-hours and today-availability flags. Its setters post no StateUpdatedEvent.
 */
package com.solvatra.chilis.states;

import java.util.List;
import java.util.Map;

public final class PickupState implements AppState
{

    private boolean afterClose;
    private boolean asapEnabled;
    /**
     * Maps are kept by reference as given, so later changes to the caller's map show through the
     * getters.
     */
    private Map<String, List<String>> curbsidePickupTimes;
    private boolean duringRestaurantHours;
    private Map<String, List<String>> orderGovernorBlockedTimes;
    private Map<String, List<String>> pickupTimes;
    /**
     * Set independently of pickupTimes and ignored by isActive, so the state can be active with no
     * times available today.
     */
    private boolean timesAvailableForToday;

    public Map<String, List<String>> getCurbsidePickupTimes()
    {
        return curbsidePickupTimes;
    }

    public Map<String, List<String>> getOrderGovernorBlockedTimes()
    {
        return orderGovernorBlockedTimes;
    }

    public Map<String, List<String>> getPickupTimes()
    {
        return pickupTimes;
    }

    @Override
    public boolean isActive()
    {
        // Depends only on pickupTimes being set: an empty map still counts as active, and the
        // other maps and flags are ignored.
        return pickupTimes != null;
    }

    public boolean isAfterClose()
    {
        return afterClose;
    }

    public boolean isAsapEnabled()
    {
        return asapEnabled;
    }

    public boolean isDuringRestaurantHours()
    {
        return duringRestaurantHours;
    }

    public boolean isTimesAvailableForToday()
    {
        return timesAvailableForToday;
    }

    public void setAfterClose(boolean afterClose)
    {
        this.afterClose = afterClose;
    }

    public void setAsapEnabled(boolean asapEnabled)
    {
        this.asapEnabled = asapEnabled;
    }

    public void setCurbsidePickupTimes(Map<String, List<String>> curbsidePickupTimes)
    {
        this.curbsidePickupTimes = curbsidePickupTimes;
    }

    public void setDuringRestaurantHours(boolean duringRestaurantHours)
    {
        this.duringRestaurantHours = duringRestaurantHours;
    }

    public void setOrderGovernorBlockedTimes(Map<String, List<String>> orderGovernorBlockedTimes)
    {
        this.orderGovernorBlockedTimes = orderGovernorBlockedTimes;
    }

    public void setPickupTimes(Map<String, List<String>> pickupTimes)
    {
        this.pickupTimes = pickupTimes;
    }

    public void setTimesAvailableForToday(boolean timesAvailableForToday)
    {
        this.timesAvailableForToday = timesAvailableForToday;
    }

}
