/*
 * Supplies the join card's data from the restaurant, curbside and in-line states, fetched from the
 * app injector in the constructor. Wait estimates are passed on as raw text, and "Unavailable" is
 * returned when any link from state to general estimate is missing. The card is eligible only
 * while a restaurant is active and neither the curbside nor the in-line state is active.
 */
package com.solvatra.chilis.features.home.widgets.nowait_join;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.model.restaurant.HoursOfOperation;
import com.solvatra.chilis.states.CurbsideState;
import com.solvatra.chilis.states.NoWaitInLineState;
import com.solvatra.chilis.states.RestaurantState;

import java.util.List;

public class NoWaitJoinCardModelImpl implements NoWaitJoinCardModel, Dependency {

    /**
     * These wait texts are compared by the join card view to pick its display branch. Changing a
     * value here changes which branch a given estimate lands in.
     */
    public static String CLOSED_WAIT_TIME = "CLOSED";
    public static String DEFAULT_WAIT_TIME = "0";
    public static String UNKNOWN_WAIT_TIME = "Unavailable";
    public static String DEFAULT_WAIT_TEXT = "Now Seating";

    private CurbsideState curbsideState;
    private NoWaitInLineState noWaitInLineState;
    private RestaurantState restaurantState;

    public NoWaitJoinCardModelImpl() {
        injectDependencies();
    }

    @Override
    public String getRestaurantName() {
        if (restaurantState != null && restaurantState.getRestaurant() != null) {
            return restaurantState.getRestaurant().getCrossStreetText();
        }

        return null;
    }

    @Override
    public List<HoursOfOperation> getRestaurantOpenTimes() {
        if (restaurantState == null) {
            return null;
        }

        return restaurantState.getRestaurant().getBusinessHours();
    }

    @Override
    public String getRestaurantWaitTimes() {
        if (restaurantState != null && restaurantState.getRestaurant() != null
                && restaurantState.getRestaurant().getWaitEstimates() != null
                && restaurantState.getRestaurant().getWaitEstimates().getGeneralEstimate() != null)
        {
            return restaurantState.getRestaurant().getWaitEstimates().getGeneralEstimate();
        }

        return UNKNOWN_WAIT_TIME;
    }

    @Override
    public void injectDependencies() {
        curbsideState = ChilisApp.getAppInjector().get(CurbsideState.class);
        noWaitInLineState = ChilisApp.getAppInjector().get(NoWaitInLineState.class);
        restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
    }

    /**
     * The in-line condition is the inverse of the in-line card's, so for the same state values the
     * two cards are never valid together.
     */
    @Override
    public boolean isValidForStates() {
        return restaurantState.isActive()
                && !curbsideState.isActive()
                && !noWaitInLineState.isActive();
    }

    @Override
    public int getCardViewType() {
        return VIEW_TYPE;
    }

    @Override
    public int getPriority() {
        return 31;
    }
}
