// Stand-in for the Google Places SDK (com.google.android.libraries.places), because places is not
// served by the registry. Written from the project's callers (RestaurantSearchActivity,
// OrderTypeSelectionActivity): no Places service is reached; a picked place comes back in the
// result intent's extras.
package com.google.android.libraries.places.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The address components of a place, in the order of the address. */
public final class AddressComponents implements Serializable {

    private final ArrayList<AddressComponent> components;

    public AddressComponents(List<AddressComponent> components) {
        this.components = new ArrayList<>(components);
    }

    public List<AddressComponent> asList() {
        return Collections.unmodifiableList(components);
    }
}
