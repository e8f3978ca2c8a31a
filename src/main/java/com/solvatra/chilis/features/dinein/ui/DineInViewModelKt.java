/*
 * Holds one private tag string constant with a fixed label.
 */
package com.solvatra.chilis.features.dinein.ui;

import org.jetbrains.annotations.NotNull;

public final class DineInViewModelKt {
   @NotNull
   private static final String TAG = "DineInViewModel";
}
