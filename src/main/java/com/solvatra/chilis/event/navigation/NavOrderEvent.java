package com.solvatra.chilis.event.navigation;

import com.solvatra.chilis.event.BusEvent;

/**
 * This is an event published to the RxBus when it is time to redirect the user to Online/MObile order.
 *
 */

public final class NavOrderEvent implements BusEvent {

    private String url;

    /**
     * Leaves url null, so getUrl returns null for events built this way.
     */
    public NavOrderEvent() { }

    public String getUrl() {
        return url;
    }

    public NavOrderEvent(String url) {
        this.url = url;
    }
}
