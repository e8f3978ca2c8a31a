/*
 * Reports one outcome flag, success, fixed when the event is created.
 */
package com.solvatra.chilis.event;

public class LoyaltyClaimedOfferEvent {
    private boolean success;

    public LoyaltyClaimedOfferEvent(boolean success)
    {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
