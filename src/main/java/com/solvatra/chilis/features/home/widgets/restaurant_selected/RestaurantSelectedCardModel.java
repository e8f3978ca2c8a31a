/*
 * Describes the data the selected-restaurant dashboard card reads: the restaurant, plus two flags
 * that control whether changing location is offered.
 */
package com.solvatra.chilis.features.home.widgets.restaurant_selected;

import com.solvatra.chilis.features.home.widgets.DashboardCardModel;
import com.solvatra.chilis.model.restaurant.Restaurant;

public interface RestaurantSelectedCardModel extends DashboardCardModel {

    int VIEW_TYPE = 21;

    Restaurant getRestaurant();
    boolean isCurbsideOrderActive();
    boolean isUserInLine();

}
