/*
 * Holds a private tag string and argument keys for table number and reward-redemption failure.
 */
package com.solvatra.chilis.features.dinein.ui;

import org.jetbrains.annotations.NotNull;

public final class DineInTableAssociationSuccessFragmentKt {
   @NotNull
   private static final String TAG = "DineInTableAssoSuccessFragment";
   @NotNull
   private static final String ARG_TABLE_NUMBER = "tableNumber";
   @NotNull
   private static final String ARG_REWARD_REDEMPTION_FAILURE = "rewardRedemptionFailure";
}
