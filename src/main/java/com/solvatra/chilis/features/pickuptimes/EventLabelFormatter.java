package com.solvatra.chilis.features.pickuptimes;

import android.content.Context;

import androidx.annotation.StringRes;

import java.util.HashMap;

/**
 * Builds the analytics pairs of the pickup screen: puts the first string under key in keys and
 * returns the second, e.g. (page_view, keys, "event_type", order_governor) stores
 * event_type=Page View and returns "Order Governor".
 */
class EventLabelFormatter {

    static String format(Context context, @StringRes int keyValue, HashMap<String, String> keys,
                         String key, @StringRes int result) {
        keys.put(key, context.getString(keyValue));
        return context.getString(result);
    }
}
