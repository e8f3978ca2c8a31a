/*
 * Supplies the in-line card's data from three shared state objects, fetched from the app injector
 * once in the constructor. The restaurant name is the restaurant's cross-street text, and the wait
 * status comes straight from the in-line state. Both getters return null when their state is
 * missing. The card is eligible only while the restaurant and in-line states are active and the
 * curbside state is not.
 */
package com.solvatra.chilis.features.home.widgets.nowait_in_line;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.states.CurbsideState;
import com.solvatra.chilis.states.NoWaitInLineState;
import com.solvatra.chilis.states.RestaurantState;

public class NoWaitInLineCardModelImpl implements NoWaitInLineCardModel, Dependency {

    private CurbsideState curbsideState;
    private NoWaitInLineState noWaitInLineState;
    private RestaurantState restaurantState;

    public NoWaitInLineCardModelImpl() {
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
    public NoWaitInLineState.NoWaitLineStatus getWaitStatus() {
        if (noWaitInLineState == null) {
            return null;
        }

        return noWaitInLineState.getNoWaitLineStatus();
    }

    @Override
    public void injectDependencies() {
        curbsideState = ChilisApp.getAppInjector().get(CurbsideState.class);
        noWaitInLineState = ChilisApp.getAppInjector().get(NoWaitInLineState.class);
        restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
    }

    /**
     * Unlike the getters, this assumes all three states were injected. Its in-line condition is
     * the inverse of the join card's, so for the same state values the two cards are never valid
     * together.
     */
    @Override
    public boolean isValidForStates() {
        return restaurantState.isActive()
                && noWaitInLineState.isActive()
                && !curbsideState.isActive();
    }

    @Override
    public int getCardViewType() {
        return VIEW_TYPE;
    }

    @Override
    public int getPriority() {
        return 10;
    }

}
