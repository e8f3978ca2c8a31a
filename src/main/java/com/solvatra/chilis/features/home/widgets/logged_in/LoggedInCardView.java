package com.solvatra.chilis.features.home.widgets.logged_in;

import com.solvatra.chilis.features.home.widgets.DashboardCardView;

/**
 * Implemented by a list view holder. The presenter drives every update through these methods.
 */
public interface LoggedInCardView extends DashboardCardView {

    //---------------------------------------------------------------------------------------------
    // Properties
    //---------------------------------------------------------------------------------------------

    /** Updates the name of the View. */
    void updateName(String name);

    /** Updates the points of the View. */
    void updatePoints(int points);

    /** Updates the offers of the View. */
    void updateNumberOfOffers(int offerNumber);

    /** Show the offers layout. */
    void showRewardsOfferLayout();

    /**
     * Returns the presenter for this View.
     */
    LoggedInCardPresenter getPresenter();

}
