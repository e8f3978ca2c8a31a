package com.solvatra.chilis.event.navigation;

/**
 * This is an event published to the RxBus when it is time to open the curbside check-in of an
 * order.
 *
 */
public class NavCurbsideEvent {
    private String orderId;

    public NavCurbsideEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
