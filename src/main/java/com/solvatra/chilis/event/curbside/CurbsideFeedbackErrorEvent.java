package com.solvatra.chilis.event.curbside;

/**
 * This is an event notifying the app that submitting the user's Curbside feedback failed
 *
 */
public class CurbsideFeedbackErrorEvent {

    private String message;

    /**
     * Holds the failure text for subscribers, stored as given with no null check.
     */
    public CurbsideFeedbackErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
