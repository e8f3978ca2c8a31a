/*
 * Shared dine-in constants: beacon and join-the-line event labels, customer keys, a device type,
 * timed delays and a base edit-order URL. The four duration constants all hold 2000. They are
 * declared as long, so they can be passed wherever a long delay is expected.
 */
package com.solvatra.chilis.features.dinein.utils;

import org.jetbrains.annotations.NotNull;

public final class DineInConstantsKt {
   /**
    * A compile-time true flag; any branch that tests it always takes the true side.
    */
   public static final boolean IS_RELAUCH_LAST_DINE_IN_ORDER = true;
   @NotNull
   public static final String DEVICE_TYPE = "Android";
   @NotNull
   public static final String BEACON_START_SCAN = "BeaconStartScan";
   @NotNull
   public static final String BEACON_DETECTED = "BeaconDetected";
   @NotNull
   public static final String JOIN_THE_LINE_SUCCESS = "JoinTheLineSuccess";
   @NotNull
   public static final String CUSTOMER_PHONE = "customer_phone";
   @NotNull
   public static final String CUSTOMER_NAME = "customer_name";
   /**
    * Key names for customer phone, name and dine-in order ID; readers must use these exact
    * strings.
    */
   @NotNull
   public static final String DINE_IN_ORDER_ID = "dine_in_order_id";
   public static final long DURATION_TABLE_ASSOCIATION_SUCCESS_SCREEN = 2000L;
   public static final long DURATION_BEFORE_SHOWING_PAYMENT_SCREEN_AFTER_STEP5 = 2000L;
   public static final long DURATION_BEFORE_SHOWING_TABLE_ASSOCIATION_SCREEN = 2000L;
   public static final long DURATION_DINE_IN_JOIN_THE_LINE_SUCCESS_MSG = 2000L;
   @NotNull
   public static final String DINEIN_EDIT_ORDER_URL = "https://www.restaurant.example/dinein/edit/";
   @NotNull
   private static final String STEP_1 = "step1";
   @NotNull
   private static final String STEP_2 = "step2";
   @NotNull
   private static final String STEP_3 = "step3";
   @NotNull
   private static final String STEP_4 = "step4";
   @NotNull
   private static final String STEP_5 = "step5";
}
