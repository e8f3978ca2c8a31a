/*
 * Declares what the home dashboard card needs while a curbside pickup order is placed but the
 * guest has not checked in. It covers access to the order, the restaurant and both locations, a
 * proximity test and driving directions. It also covers the manual and automatic arrival actions
 * and storing a new user location.
 */
package com.solvatra.chilis.features.home.widgets.curbside_not_arrived;

import android.location.Location;

import com.solvatra.chilis.features.home.widgets.DashboardCardModel;
import com.solvatra.chilis.model.google.DirectionsResponse;
import com.solvatra.chilis.model.order.CurbsideOrder;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Maybe;

public interface CurbsideNotArrivedCardModel extends DashboardCardModel {
    int VIEW_TYPE = 61;

    void curbsideAutoCheckIn();
    CurbsideOrder getActiveCurbsideOrder();
    Maybe<DirectionsResponse> getDirectionsToRestaurant();
    Restaurant getRestaurant();
    LatLng getRestaurantLocationLatLng();
    Location getUserLocation();
    LatLng getUserLocationLatLng();
    boolean isUserCloseToRestaurant();
    void sendCurbsideGuestArrival();
    void sendGuestArrival();
    void updateUserLocationState(Location location);
}
