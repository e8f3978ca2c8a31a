/*
 * Callbacks a restaurant search screen implements so its caller can toggle progress, replace the
 * result list and report address or empty-result errors.
 */
package com.solvatra.chilis.features.restaurant;

import com.solvatra.chilis.features.base.BaseView;
import com.solvatra.chilis.model.restaurant.Restaurant;

import java.util.List;

public interface RestaurantSearchView extends BaseView {

  void showProgress();

  void hideProgress();

  void updateRestaurantList(List<Restaurant> restaurants);

  void showAddressError();

  void showNoRestaurantsFoundError();
  
  void showNoRestaurantsFoundError(String mEstMessage);
}
