/*
 * Optionally carries a LoyaltyAccount that is fixed at construction.
 */
package com.solvatra.chilis.event;

import com.solvatra.chilis.model.LoyaltyAccount;

public class ConfirmationLinkedEvent {
    private LoyaltyAccount mLoyaltyAccount;

    /**
     * Leaves the account null, so getLoyaltyAccount() returns null for events built this way.
     */
    public ConfirmationLinkedEvent() {
    }

    public ConfirmationLinkedEvent(LoyaltyAccount loyaltyAccount) {
        this.mLoyaltyAccount = loyaltyAccount;
    }

    public LoyaltyAccount getLoyaltyAccount() {
        return mLoyaltyAccount;
    }
}
