/*
 * Wraps the Restaurant passed in and returns that same reference from getRestaurant(); there is no
 * setter.
 */
package com.solvatra.chilis.event;

import com.solvatra.chilis.model.restaurant.Restaurant;

public class RestaurantSelectedEvent {
    private Restaurant mRestaurant;

    public RestaurantSelectedEvent(Restaurant rest) {
        this.mRestaurant = rest;
    }

    public Restaurant getRestaurant() {
        return mRestaurant;
    }
}
