/*
 * Declares the restaurant lookups the app uses. Callers pass a location or address plus a delivery
 * flag, and the implementation turns that flag into a result limit.
 */
package com.solvatra.chilis.service.api.restaurant;

import android.location.Location;

import com.solvatra.chilis.model.restaurant.Restaurant;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface RestaurantInteractor {

    Single<Restaurant> getRestaurantDetails(String restaurantId);

    Observable<List<Restaurant>> queryRestaurantsByCurrentLocation(Location currentLocation, Boolean isDelivery);
    Observable<List<Restaurant>> queryRestaurantsByAddress(String address, Boolean isDelivery);

}
