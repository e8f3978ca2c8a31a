/*
 * Declares restaurant searches by address text or by location; each reports through a listener
 * that receives a restaurant list on success or one of three error callbacks, one of which carries
 * a message.
 */
package com.solvatra.chilis.features.restaurant;

import android.location.Location;

import com.solvatra.chilis.model.restaurant.Restaurant;

import java.util.List;

public interface RestaurantSearchInteractor {
  interface OnRestaurantSearchFinishedListener {
    void onSuccess(List<Restaurant> restaurant);

    void onAddressError();

    void onNoRestaurantsFoundError();

    void onNoRestaurantFoundError(String message);
  }

  void fetchRestaurantsByAddress(String address,
      OnRestaurantSearchFinishedListener onRestaurantSearchFinishedListener);

  void fetchRestaurantsByCurrentLocation(Location location,
      OnRestaurantSearchFinishedListener onRestaurantSearchFinishedListener);
}
