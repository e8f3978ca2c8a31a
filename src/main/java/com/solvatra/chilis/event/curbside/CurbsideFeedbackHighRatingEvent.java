package com.solvatra.chilis.event.curbside;

/**
 * This is an event notifying the app that the the user gave a high rating in Curbside feedback
 *
 */

public class CurbsideFeedbackHighRatingEvent {

    private String message;

    /**
     * Holds the text for subscribers, stored as given with no null or empty check.
     */
    public CurbsideFeedbackHighRatingEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
