/*
 * Carries the list of LoyaltyChallenge given at construction; the list is stored and returned as
 * is, without copying.
 */
package com.solvatra.chilis.event;

import com.solvatra.chilis.model.LoyaltyChallenge;

import java.util.List;

public class LoyaltyChallengesEvent {
    private List<LoyaltyChallenge> mChallenges;

    public LoyaltyChallengesEvent(List<LoyaltyChallenge> challenges) {
        this.mChallenges = challenges;
    }

    public List<LoyaltyChallenge> getChallenges() {
        return mChallenges;
    }
}
