// Stand-in for the Google Places SDK (com.google.android.libraries.places), because places is not
// served by the registry. Written from the project's callers (RestaurantSearchActivity,
// OrderTypeSelectionActivity): no Places service is reached; a picked place comes back in the
// result intent's extras.
package com.google.android.libraries.places.api.model;

import java.io.Serializable;

/** One part of an address (such as "route" or "postal_code") and its short text. */
public final class AddressComponent implements Serializable {

    private final String shortName;

    private final String[] types;

    public AddressComponent(String shortName, String... types) {
        this.shortName = shortName;
        this.types = types.clone();
    }

    public String getShortName() {
        return shortName;
    }

    public String[] getTypes() {
        return types.clone();
    }
}
