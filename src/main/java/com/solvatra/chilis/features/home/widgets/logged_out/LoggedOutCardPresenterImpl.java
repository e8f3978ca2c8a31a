package com.solvatra.chilis.features.home.widgets.logged_out;

import com.solvatra.chilis.event.navigation.NavMcrLoginEvent;
import com.solvatra.chilis.event.navigation.NavMcrRegisterEvent;
import com.solvatra.chilis.utilities.BusProvider;

/**
 * Only posts navigation events on the bus, so it needs no injected dependencies.
 */
public class LoggedOutCardPresenterImpl implements LoggedOutCardPresenter {

    private LoggedOutCardView view;

    //---------------------------------------------------------------------------------------------
    // User Intents
    //---------------------------------------------------------------------------------------------

    /** Handles when the Login button is clicked. */
    @Override
    public void onLoginButtonClicked() {
        // Update the location
        BusProvider.post(new NavMcrLoginEvent());
    }

    /** Handles when the Register button is clicked. */
    @Override
    public void onRegisterButtonClicked() {
        // Update the location
        BusProvider.post(new NavMcrRegisterEvent());
    }

    //---------------------------------------------------------------------------------------------
    // Class Setters
    //---------------------------------------------------------------------------------------------

    @Override
    public void attachView(LoggedOutCardView view) {
        this.view = view;
    }

}
