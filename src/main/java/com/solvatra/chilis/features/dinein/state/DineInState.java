/*
 * Persists the current dine-in order id in default shared preferences, together with the day it
 * was saved. The order counts as valid only on that same calendar day. Reading an order saved on
 * an earlier day clears both keys and yields null, which also makes isActive false.
 */
package com.solvatra.chilis.features.dinein.state;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.states.AppState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DineInState implements AppState {

    public static final String KEY_DINE_ORDER_ID = "KEY_DINE_ORDER_ID";

    public static final String KEY_DINE_ORDER_DATE = "KEY_DINE_ORDER_DATE";

    private static final String TAG = DineInState.class.getName();

    private SharedPreferences sharedPreferences;

    public DineInState() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ChilisApp.getAppContext());
    }

    /**
     * Uses the device's default locale and current time zone, so the day boundary is local
     * midnight.
     */
    private String getTodaysDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public String getDineInOrder() {
        String orderId = sharedPreferences.getString(KEY_DINE_ORDER_ID, null);
        if (orderId != null) {
            // A missing date reads as an empty string, which never matches today, so the order is
            // discarded.
            String date = sharedPreferences.getString(KEY_DINE_ORDER_DATE, "");
            String todaysDate = getTodaysDate();
            if (!date.equals(todaysDate)) {
                // date invalidated, reset dinein state
                resetDineInState();
                return null;
            }
        }
        return orderId;
    }

    @Override
    public boolean isActive() {
        return getDineInOrder() != null;
    }

    /**
     * Putting null for a key removes it, so later reads see no order.
     */
    public void resetDineInState() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_DINE_ORDER_ID, null);
        editor.putString(KEY_DINE_ORDER_DATE, null);
        editor.apply();
    }

    public void setDineInOrder(String orderId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_DINE_ORDER_ID, orderId);
        editor.putString(KEY_DINE_ORDER_DATE, getTodaysDate());
        editor.apply();
    }
}
