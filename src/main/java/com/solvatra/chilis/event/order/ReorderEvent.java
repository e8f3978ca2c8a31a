package com.solvatra.chilis.event.order;

/**
 * This is an event published to the RxBus for a re-order.
 *
 */

public class ReorderEvent {

    private String orderId;
    private String orderRef;

    /**
     * Both arguments are Strings, so swapping orderId and orderRef compiles without error.
     */
    public ReorderEvent(String orderId, String orderRef) {
        this.orderId = orderId;
        this.orderRef = orderRef;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderRef() {
        return orderRef;
    }

}
