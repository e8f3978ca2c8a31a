package com.solvatra.chilis.event.navigation;

import com.solvatra.chilis.event.BusEvent;

/**
 * This is an event published to the RxBus when it is time to redirect the user to the more screen.
 *
 */

public class NavMoreEvent implements BusEvent {

    /**
     * Carries no data; the event type alone is the signal to subscribers.
     */
    public NavMoreEvent() {
    }
}
