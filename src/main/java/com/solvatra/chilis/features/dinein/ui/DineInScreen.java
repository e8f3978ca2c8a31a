/*
 * Declares visibility callbacks and a back-button query for dine-in screens.
 */
package com.solvatra.chilis.features.dinein.ui;

public interface DineInScreen {
   void onScreenVisible();

   void onScreenHidden();

   boolean isDeviceBackButtonActiveOnTheScreen();
}
