/*
 * Defines the promotion card presenter, which takes the model and handles the call-to-action and
 * login taps.
 */
package com.solvatra.chilis.features.home.widgets.promo;

import com.solvatra.chilis.features.home.widgets.DashboardCardPresenter;

public interface PromoCardPresenter extends DashboardCardPresenter<PromoCardView> {

    void onActionClicked();

    void onLoginButtonClicked();

    void setModel(PromoCardModel model);
}
