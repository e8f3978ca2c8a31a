/*
 * Operations the presenter calls to fill the selected-restaurant card: name and address text,
 * distance, and showing or hiding the change-location action.
 */
package com.solvatra.chilis.features.home.widgets.restaurant_selected;

import com.solvatra.chilis.features.home.widgets.DashboardCardView;

public interface RestaurantSelectedCardView extends DashboardCardView {

    void enableChangeLocationAction(boolean enabled);

    RestaurantSelectedCardPresenter getPresenter();

    void updateAddress(String address);

    void updateDistance(float distance);

    void updateName(String name);

}
