package com.solvatra.chilis.features.home.widgets.restaurant_not_selected;

import com.solvatra.chilis.features.home.widgets.DashboardCardPresenter;

/**
 * The {@link DashboardCardPresenter} that will be responsible for decoupling/coordinating data between our view and our data.
 */
public interface RestaurantNotSelectedCardPresenter extends DashboardCardPresenter<RestaurantNotSelectedCardView> {

    /**
     * Called from the find button; posts a restaurant search navigation event.
     */
    void onSearchForRestaurantClicked();
}
