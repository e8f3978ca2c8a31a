/*
 * Holds a LoyaltyReward list fixed at construction; getRewards() returns the same list reference.
 */
package com.solvatra.chilis.event;

import com.solvatra.chilis.model.LoyaltyReward;

import java.util.List;

public class LoyaltyRewardsEvent {
    private List<LoyaltyReward> mRewards;

    public LoyaltyRewardsEvent(List<LoyaltyReward> rewards) {
        this.mRewards = rewards;
    }

    public List<LoyaltyReward> getRewards() {
        return mRewards;
    }
}
