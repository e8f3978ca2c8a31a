/*
 * Turns the restaurant search action into a NavRestaurantSearchEvent posted on the shared bus. The
 * attached view is stored, but this presenter sends nothing back to it.
 */
package com.solvatra.chilis.features.home.widgets.restaurant_not_selected;

import com.solvatra.chilis.event.navigation.NavRestaurantSearchEvent;
import com.solvatra.chilis.utilities.BusProvider;

/**
 * Implementation of {@link RestaurantNotSelectedCardPresenter}.
 */
public class RestaurantNotSelectedCardPresenterImpl implements RestaurantNotSelectedCardPresenter {
    private RestaurantNotSelectedCardView view;

    public RestaurantNotSelectedCardPresenterImpl() {}

    // region RestaurantNotSelectedCardPresenter

    @Override
    public void onSearchForRestaurantClicked() {
        BusProvider.post(new NavRestaurantSearchEvent());
    }

    // endregion

    // region DashboardCardPresenter

    @Override
    public void attachView(RestaurantNotSelectedCardView view) {
        this.view = view;
    }
    // endregion
}
