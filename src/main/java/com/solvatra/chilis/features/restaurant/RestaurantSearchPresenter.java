/*
 * The contract the search screen calls: attach a view, start an address or location search, and
 * detach on destroy.
 */
package com.solvatra.chilis.features.restaurant;

import android.location.Location;

import com.solvatra.chilis.features.base.BaseView;

public interface RestaurantSearchPresenter {
  void setView(BaseView view);

  void fetchRestaurantsByAddress(String address);

  void fetchRestaurantsByCurrentLocation(Location location,Boolean isDeliveryMode);

  void onDestroy();
}
