// Stand-in for the Google Places SDK (com.google.android.libraries.places), because places is not
// served by the registry. Written from the project's callers (RestaurantSearchActivity,
// OrderTypeSelectionActivity): no Places service is reached; a picked place comes back in the
// result intent's extras.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/** A picked place: its name, formatted address, address components and position. */
public final class Place implements Serializable {

    /** The parts of a place that an autocomplete request asks for. */
    public enum Field {
        ADDRESS, ADDRESS_COMPONENTS, LAT_LNG, NAME
    }

    private final String name;

    private final String address;

    private final AddressComponents addressComponents;

    private final double latitude;

    private final double longitude;

    public Place(String name, String address, AddressComponents addressComponents,
            double latitude, double longitude) {
        this.name = name;
        this.address = address;
        this.addressComponents = addressComponents;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }
}
