package com.solvatra.chilis.features.order;

import android.location.Location;

import com.solvatra.chilis.features.base.BaseView;

/**
 * Mediates between a BaseView and the restaurant services; setView is expected before any fetch
 * call.
 */
public interface OrderSelectionPresenter {

  /**
   * Set the BaseView that this Presenter is mediating for.
   */
  void setView(BaseView iBaseView);

  /**
   * Make the call to the service to load the list of restaurants near the user's current location.
   */
  void fetchRestaurantsByCurrentLocation(Location location, Boolean forceRefresh);

  /**
   * Make the call to the service to load the list of restaurants near the supplied 'address'.
   */
  void fetchRestaurantsByAddress(String address);

  void fetchDeliveryEstimateResponse(String chilisId, String browserTabId);

  void fetchPickupResponse(String chilisId, String browserTabId);

  /**
   * Called when the view is destroyed.
   */
  void onDestroy();

}
