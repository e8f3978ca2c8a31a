package com.solvatra.chilis.event.nowait;

/**
 * This is an event published to the RxBus when the no wait service informs the user that
 * a no wait record was found for that user.
 *
 */

public final class NoWaitAlreadyInLineEvent {

    private String phoneNumber;

    /**
     * Phone number of the user whose no wait record was found, stored as given.
     */
    public NoWaitAlreadyInLineEvent(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
