/*
 * Carries the caller's LoyaltyOffer list by reference, so changes to that list remain visible
 * through getOffers().
 */
package com.solvatra.chilis.event;

import com.solvatra.chilis.model.LoyaltyOffer;

import java.util.List;

public class LoyaltyOffersEvent {
    private List<LoyaltyOffer> mOffers;

    public LoyaltyOffersEvent(List<LoyaltyOffer> offers) {
        this.mOffers = offers;
    }

    public List<LoyaltyOffer> getOffers() {
        return mOffers;
    }
}
