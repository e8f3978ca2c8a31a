package com.solvatra.chilis.service.api.google;

import com.solvatra.chilis.model.TimeToRestaurant;
import com.solvatra.chilis.model.google.DirectionsResponse;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Maybe;

/**
 * Google lookups that take coordinates or preformatted location strings.
 */
public interface GoogleInteractor {

    /**
     * Get the map directions for driving mode
     *
     * @param origin LatLng of starting point
     * @param destination LatLng of ending point
     * @return {@link DirectionsResponse}
     */
    Maybe<DirectionsResponse> getDrivingDirections(LatLng origin, LatLng destination);

    /**
     * Origin and destination go to the request unchanged, so callers pass them already formatted.
     */
    Maybe<TimeToRestaurant> getTimeToRestaurant(String origin, String destination);
}
