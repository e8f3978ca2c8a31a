package com.solvatra.chilis.event.curbside;

/**
 * This is an event notifying the app that the Curbside Request for Arrival check-in failed
 *
 */

public class CurbsideCheckInErrorEvent {

    private String message;

    /**
     * Holds the failure text for subscribers, stored as given with no null check.
     */
    public CurbsideCheckInErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
