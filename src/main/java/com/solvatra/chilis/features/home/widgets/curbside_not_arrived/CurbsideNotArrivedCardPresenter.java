/*
 * Declares the presenter for this card; it receives its model through setModel and handles the
 * call, directions and both check-in actions.
 */
package com.solvatra.chilis.features.home.widgets.curbside_not_arrived;

import com.solvatra.chilis.features.home.widgets.DashboardCardPresenter;

public interface CurbsideNotArrivedCardPresenter extends DashboardCardPresenter<CurbsideNotArrivedCardView> {
    void onCallRestaurant();
    void onCurbsideDirection();
    void onGuestCheckIn();
    void onGuestCurbsideCheckIn();
    void setModel(CurbsideNotArrivedCardModel model);
}
