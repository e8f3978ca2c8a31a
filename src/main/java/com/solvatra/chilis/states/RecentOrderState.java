/*
 * Holds the user's recent orders and posts a StateUpdatedEvent on each assignment. It is active
 * only when the list is non-null and non-empty, as checked by CollectionUtils.isEmpty.
 */
package com.solvatra.chilis.states;

import com.solvatra.chilis.event.state.StateUpdatedEvent;
import com.solvatra.chilis.model.order.Order;
import com.solvatra.chilis.utilities.BusProvider;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class RecentOrderState implements AppState
{

    private List<Order> orders;

    public List<Order> getRecentOrders()
    {
        return orders;
    }

    @Override
    public boolean isActive()
    {
        return !CollectionUtils.isEmpty(orders);
    }

    public void setRecentOrders(List<Order> orders)
    {
        this.orders = orders;
        BusProvider.post(new StateUpdatedEvent());
    }

}
