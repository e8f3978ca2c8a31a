/*
 * Presenter contract for the favorites card: receives the model and handles the login and
 * start-order actions.
 */
package com.solvatra.chilis.features.home.widgets.favorites;

import com.solvatra.chilis.features.home.widgets.DashboardCardPresenter;

public interface FavoritesCardPresenter extends DashboardCardPresenter<FavoritesCardView> {
    void setModel(FavoritesCardModel model);
    void onLoginButtonClicked();
    void onStartOrderClicked();
}
