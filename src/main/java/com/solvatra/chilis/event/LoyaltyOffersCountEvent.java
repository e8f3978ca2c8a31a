/*
 * Wraps one LoyaltyOfferCount set at construction; it has a getter and no setter, so the value
 * cannot be swapped later.
 */
package com.solvatra.chilis.event;

import com.solvatra.chilis.model.LoyaltyOfferCount;

public class LoyaltyOffersCountEvent {
    private LoyaltyOfferCount mOffersCount;

    public LoyaltyOffersCountEvent(LoyaltyOfferCount offersCount) {
        this.mOffersCount = offersCount;
    }

    public LoyaltyOfferCount getOffersCount() {
        return mOffersCount;
    }
}
