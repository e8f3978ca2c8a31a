package com.solvatra.chilis.event.order;

import androidx.annotation.NonNull;

import com.solvatra.chilis.event.BusEvent;

/**
 * This is an event published to the RxBus when it is time to show the details of an order.
 *
 */

public class OrderDetailsEvent implements BusEvent {

    private String orderId;

    public OrderDetailsEvent(@NonNull String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
