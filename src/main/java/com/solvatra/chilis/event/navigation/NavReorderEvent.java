package com.solvatra.chilis.event.navigation;

import com.solvatra.chilis.event.BusEvent;

/**
 * This is an event published to the RxBus when it is time to redirect the user to a reorder.
 *
 */
public final class NavReorderEvent implements BusEvent {

    private String url;

    /**
     * Leaves url null, so getUrl returns null for events built this way.
     */
    public NavReorderEvent() {
    }

    public String getUrl() {
        return url;
    }

    public NavReorderEvent(String url) {
        this.url = url;
    }
}
