// Stand-in for the Google Places SDK (com.google.android.libraries.places), because places is not
// served by the registry. Written from the project's callers (RestaurantSearchActivity,
// OrderTypeSelectionActivity): no Places service is reached; a picked place comes back in the
// result intent's extras.
package com.google.android.libraries.places.api;

import android.content.Context;

/** Holds the API key the app starts Places with. */
public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }
}
