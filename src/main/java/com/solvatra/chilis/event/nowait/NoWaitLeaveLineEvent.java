package com.solvatra.chilis.event.nowait;

/**
 * This is an event published to the RxBus when the user leaves the no wait line
 * of a restaurant.
 *
 */

public final class NoWaitLeaveLineEvent {

    private String phone;
    private String restaurantId;

    /**
     * Arguments come as restaurantId, then phone, the reverse of the field declarations. Both are
     * Strings, so a swap still compiles.
     */
    public NoWaitLeaveLineEvent(String restaurantId, String phone) {
        this.restaurantId = restaurantId;
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public String getRestaurantId() {
        return restaurantId;
    }
}
