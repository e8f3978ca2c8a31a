/*
 * Wraps a single LoyaltyActiveReward set once in the constructor; the getter returns that same
 * reference unchanged.
 */
package com.solvatra.chilis.event;

import com.solvatra.chilis.model.LoyaltyActiveReward;

public class LoyaltyActiveRewardEvent {
    private LoyaltyActiveReward mActiveReward;

    public LoyaltyActiveRewardEvent(LoyaltyActiveReward activeReward) {
        this.mActiveReward = activeReward;
    }

    public LoyaltyActiveReward getActiveReward() {
        return this.mActiveReward;
    }
}
