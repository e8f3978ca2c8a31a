package com.solvatra.chilis.features.home.widgets.logged_out;

import com.solvatra.chilis.features.home.widgets.DashboardCardPresenter;

/**
 * Exposes the two entry points to the login and registration flows.
 */
public interface LoggedOutCardPresenter extends DashboardCardPresenter<LoggedOutCardView> {

    //---------------------------------------------------------------------------------------------
    // User Intents
    //---------------------------------------------------------------------------------------------

    /** Handles when the Login button is clicked. */
    void onLoginButtonClicked();

    /** Handles when the Register button is clicked. */
    void onRegisterButtonClicked();

}
