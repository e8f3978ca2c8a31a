/*
 * Holds a list of LoyaltyActiveReward exactly as passed in; a null or empty list is kept and
 * returned unchanged.
 */
package com.solvatra.chilis.event;

import com.solvatra.chilis.model.LoyaltyActiveReward;

import java.util.List;

public class LoyaltyGetActiveRewardsEvent {
    private List<LoyaltyActiveReward> mActiveRewards;

    public LoyaltyGetActiveRewardsEvent(List<LoyaltyActiveReward> activeRewards) {
        this.mActiveRewards = activeRewards;
    }

    public List<LoyaltyActiveReward> getActiveRewards() {
        return this.mActiveRewards;
    }
}
