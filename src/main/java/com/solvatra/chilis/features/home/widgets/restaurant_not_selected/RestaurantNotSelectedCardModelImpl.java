/*
 * Marks the restaurant-not-selected card as applicable exactly when the injected restaurant state
 * is not active, and reports its view type and a fixed priority of 0. The restaurant state is
 * fetched in the constructor, before any method can read it.
 */
package com.solvatra.chilis.features.home.widgets.restaurant_not_selected;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.states.RestaurantState;

/**
 * Implementation of {@link RestaurantNotSelectedCardModel}.
 */
public class RestaurantNotSelectedCardModelImpl implements RestaurantNotSelectedCardModel, Dependency {

    // region Dependencies

    private RestaurantState restaurantState;
    // endregion

    public RestaurantNotSelectedCardModelImpl() {
        injectDependencies();
    }

    // region Dependency

    @Override
    public void injectDependencies() {
        restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
    }

    // endregion

    // region DashboardCardModel

    @Override
    public boolean isValidForStates() {
        return !restaurantState.isActive();
    }

    @Override
    public int getCardViewType() {
        return VIEW_TYPE;
    }

    @Override
    public int getPriority() {
        return 0;
    }
    // endregion
}
