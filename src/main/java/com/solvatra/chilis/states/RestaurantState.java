/*
 * Holds the selected restaurant and is active while one is set. setRestaurant posts a
 * StateUpdatedEvent even when the value is null.
 */
package com.solvatra.chilis.states;

import com.solvatra.chilis.event.state.StateUpdatedEvent;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.utilities.BusProvider;

public final class RestaurantState implements AppState
{

    private Restaurant restaurant;

    public Restaurant getRestaurant()
    {
        return restaurant;
    }

    public String getRestaurantId()
    {
        // Lets callers ask for the id without checking the restaurant for null first.
        if (restaurant == null)
        {
            return null;
        }

        return restaurant.getId();
    }

    @Override
    public boolean isActive()
    {
        return restaurant != null;
    }

    public void setRestaurant(Restaurant restaurant)
    {
        this.restaurant = restaurant;
        BusProvider.post(new StateUpdatedEvent());
    }

}
