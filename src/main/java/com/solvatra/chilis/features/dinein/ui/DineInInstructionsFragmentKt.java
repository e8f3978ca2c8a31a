/*
 * Holds a private tag string and the argument key for an order ID.
 */
package com.solvatra.chilis.features.dinein.ui;

import org.jetbrains.annotations.NotNull;

public final class DineInInstructionsFragmentKt {
   @NotNull
   private static final String TAG = "DineInInstFragment";
   @NotNull
   private static final String ARG_ORDER_ID = "orderId";
}
