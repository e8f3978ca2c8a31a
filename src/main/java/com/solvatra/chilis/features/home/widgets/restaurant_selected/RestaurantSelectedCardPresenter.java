/*
 * Contract for the selected-restaurant card's presenter: three click callbacks, plus setModel to
 * push card data into the attached view.
 */
package com.solvatra.chilis.features.home.widgets.restaurant_selected;

import com.solvatra.chilis.features.home.widgets.DashboardCardPresenter;

public interface RestaurantSelectedCardPresenter extends DashboardCardPresenter<RestaurantSelectedCardView> {

    void onChangeRestaurantClicked();

    void onRestaurantDetailsClicked();

    void onRestaurantMenuClicked();

    void setModel(RestaurantSelectedCardModel model);

}
