package com.solvatra.chilis.event.curbside;

/**
 * This is an event notifying the app that the the user gave a low rating in Curbside feedback
 *
 */

public class CurbsideFeedbackLowRatingEvent {

    private String message;

    /**
     * Holds the text for subscribers, stored as given with no null or empty check.
     */
    public CurbsideFeedbackLowRatingEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
