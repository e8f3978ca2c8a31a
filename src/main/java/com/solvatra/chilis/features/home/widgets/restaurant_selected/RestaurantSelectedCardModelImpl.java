/*
 * Answers the card's questions by reading three app-wide state objects that are fetched from the
 * application injector when the model is constructed. Each getter reads the current state when it
 * is called, so results follow later state changes instead of a snapshot.
 */
package com.solvatra.chilis.features.home.widgets.restaurant_selected;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.states.CurbsideState;
import com.solvatra.chilis.states.NoWaitInLineState;
import com.solvatra.chilis.states.RestaurantState;

public class RestaurantSelectedCardModelImpl implements RestaurantSelectedCardModel, Dependency {

    private CurbsideState curbsideState;
    private NoWaitInLineState noWaitState;
    private RestaurantState restaurantState;

    public RestaurantSelectedCardModelImpl() {
        // The fields are filled here, so the injector must already hold all three states before a
        // model is built.
        injectDependencies();
    }

    @Override
    public Restaurant getRestaurant() {
        return restaurantState.getRestaurant();
    }

    @Override
    public void injectDependencies() {
        this.curbsideState = ChilisApp.getAppInjector().get(CurbsideState.class);
        this.noWaitState = ChilisApp.getAppInjector().get(NoWaitInLineState.class);
        this.restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
    }

    @Override
    public boolean isCurbsideOrderActive() {
        // An order counts as active in either the pickup or the arrived phase, and the presenter
        // hides change-location in both.
        return curbsideState.isActiveForPickup() || curbsideState.isActiveForArrived();
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isUserInLine() {
        return noWaitState.isActive();
    }

    @Override
    public boolean isValidForStates() {
        // Card validity depends only on the restaurant state; curbside and queue state affect just
        // the change button.
        return this.restaurantState.isActive();
    }

    @Override
    public int getCardViewType() {
        return VIEW_TYPE;
    }
}
