/*
 * Contract for the signed-in card's presenter: the view reports a rewards tap through it, and
 * setModel receives the model whose account and offers fill the attached view.
 */
package com.solvatra.chilis.features.home.widgets.logged_in;

import com.solvatra.chilis.features.home.widgets.DashboardCardPresenter;

public interface LoggedInCardPresenter extends DashboardCardPresenter<LoggedInCardView> {

    //---------------------------------------------------------------------------------------------
    // User Intents
    //---------------------------------------------------------------------------------------------

    /**
     * Handles the user's clicking the rewards button.
     */
    void onRewardsButtonClicked();

    //---------------------------------------------------------------------------------------------
    // Properties
    //---------------------------------------------------------------------------------------------

    void setModel(LoggedInCardModel model);

}
