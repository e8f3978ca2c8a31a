/*
 * Wraps a LoyaltyStatus. The constructor parameter is annotated @NonNull, but nothing here checks
 * it at runtime.
 */
package com.solvatra.chilis.event;

import androidx.annotation.NonNull;

import com.solvatra.chilis.model.LoyaltyStatus;

public class LoyaltyStatusEvent {

    private LoyaltyStatus mStatus;

    public LoyaltyStatusEvent(@NonNull LoyaltyStatus status) {
        this.mStatus = status;
    }

    public LoyaltyStatus getStatus() {
        return mStatus;
    }
}
