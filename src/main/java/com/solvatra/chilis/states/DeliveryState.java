/*
 * Plain in-memory holder for delivery scheduling data: available delivery times, times blocked by
 * the order governor, ASAP and restaurant-hours flags, and the user's ZIP code. Unlike most state
 * holders here, its setters post no StateUpdatedEvent.
 */
package com.solvatra.chilis.states;

import java.util.List;

/**
 * State holder for delivery times, order governor blocked times and the user's delivery ZIP code.
 */
public class DeliveryState implements AppState
{

    private boolean asapEnabled;
    /**
     * Lists are kept by reference as given, so later changes to the caller's list show through the
     * getters.
     */
    private List<String> deliveryTimes;
    private boolean duringRestaurantHours;
    /**
     * Set independently of orderGovernorBlockedTimes; nothing here keeps the flag and the list
     * consistent.
     */
    private boolean governorBlocksAllTimesForToday;
    private List<String> orderGovernorBlockedTimes;
    private String userDeliveryZipCode;

    public List<String> getDeliveryTimes()
    {
        return deliveryTimes;
    }

    public List<String> getOrderGovernorBlockedTimes()
    {
        return orderGovernorBlockedTimes;
    }

    public String getUserDeliveryZipCode()
    {
        return userDeliveryZipCode;
    }

    public boolean isAsapEnabled()
    {
        return asapEnabled;
    }

    public boolean isDuringRestaurantHours()
    {
        return duringRestaurantHours;
    }

    public boolean isGovernorBlocksAllTimesForToday()
    {
        return governorBlocksAllTimesForToday;
    }

    public void setAsapEnabled(boolean asapEnabled)
    {
        this.asapEnabled = asapEnabled;
    }

    public void setDeliveryTimes(List<String> deliveryTimes)
    {
        this.deliveryTimes = deliveryTimes;
    }

    public void setDuringRestaurantHours(boolean duringRestaurantHours)
    {
        this.duringRestaurantHours = duringRestaurantHours;
    }

    public void setGovernorBlocksAllTimesForToday(boolean governorBlocksAllTimesForToday)
    {
        this.governorBlocksAllTimesForToday = governorBlocksAllTimesForToday;
    }

    public void setOrderGovernorBlockedTimes(List<String> orderGovernorBlockedTimes)
    {
        this.orderGovernorBlockedTimes = orderGovernorBlockedTimes;
    }

    public void setUserDeliveryZipCode(String userDeliveryZipCode)
    {
        this.userDeliveryZipCode = userDeliveryZipCode;
    }

    @Override
    public boolean isActive()
    {
        // Always false, whatever fields are set.
        return false;
    }
}
