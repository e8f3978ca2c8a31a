/*
 * Carries a single restaurant id string, stored as given and never changed.
 */
package com.solvatra.chilis.event;

public class OrderToGoEvent {

    private String restaurantId;

    public OrderToGoEvent(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getRestaurantId() {
        return restaurantId;
    }
}
