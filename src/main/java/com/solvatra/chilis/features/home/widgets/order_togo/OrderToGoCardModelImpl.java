/*
 * Decides whether the order-to-go card applies and whether the current restaurant offers curbside
 * pickup. It reads three shared state objects that the constructor takes from the app injector.
 * Each query calls into those states when it runs, so the results follow the states at call time
 * rather than at construction.
 */
package com.solvatra.chilis.features.home.widgets.order_togo;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.states.CurbsideState;
import com.solvatra.chilis.states.NoWaitInLineState;
import com.solvatra.chilis.states.RestaurantState;

public final class OrderToGoCardModelImpl implements OrderToGoCardModel, Dependency {

    private CurbsideState curbsideState;
    private NoWaitInLineState noWaitInLineState;
    private RestaurantState restaurantState;

    public OrderToGoCardModelImpl() {
        // The fields must be filled here, because every method below reads them without a null
        // check.
        injectDependencies();
    }

    @Override
    public int getCardViewType() {
        return VIEW_TYPE;
    }

    @Override
    public int getPriority() {
        return 30;
    }

    @Override
    public void injectDependencies() {
        restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
        curbsideState = ChilisApp.getAppInjector().get(CurbsideState.class);
        noWaitInLineState = ChilisApp.getAppInjector().get(NoWaitInLineState.class);
    }

    @Override
    public boolean isValidForStates() {

        // The checks run in order, so getRestaurant is reached only after the restaurant state
        // reports active. The card is valid only when all four checks pass. Example: an active,
        // web-enabled restaurant with no check-in but an active curbside returns false at the last
        // step.
        if(!restaurantState.isActive()) {
            return false;
        } else if(!restaurantState.getRestaurant().isWebEnabled()) {
            return false;
            // Verify the user hasn't pressed "Check in" already
        } else if(noWaitInLineState.isActive()) {
            return false;
        } else {
            // Verify the user doesn't have an active curbside
            return !curbsideState.isActive();
        }
    }

    @Override
    public boolean restaurantHasCurbsidePickup() {
        // Short-circuits so that an inactive restaurant or null amenities gives false without
        // reading the amenities object.
        return restaurantState.isActive() &&
                restaurantState.getRestaurant().getAmenities() != null &&
                restaurantState.getRestaurant().getAmenities().hasCurbsidePickup();
    }
}
