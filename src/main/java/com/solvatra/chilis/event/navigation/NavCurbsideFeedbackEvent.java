package com.solvatra.chilis.event.navigation;

import androidx.annotation.NonNull;

/**
 * This is an event published to the RxBus when it is time to show app's Curbside feedback screen.
 *
 */
public class NavCurbsideFeedbackEvent {
    private String orderId;
    private String phone;
    private int rating;

    /**
     * Arguments come as phone, then orderId, which is not the field order. Rating is stored
     * without any range check.
     */
    public NavCurbsideFeedbackEvent(@NonNull String phone, @NonNull String orderId, int rating) {
        this.phone = phone;
        this.orderId = orderId;
        this.rating = rating;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhone() {
        return phone;
    }

    public int getRating() {
        return rating;
    }
}
