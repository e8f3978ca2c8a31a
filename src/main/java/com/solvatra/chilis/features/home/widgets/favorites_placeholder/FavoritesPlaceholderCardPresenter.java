/*
 * Declares the presenter actions for the favorites placeholder card: the two button handlers, and
 * passing in a model to be shown.
 */
package com.solvatra.chilis.features.home.widgets.favorites_placeholder;

import com.solvatra.chilis.features.home.widgets.DashboardCardPresenter;

public interface FavoritesPlaceholderCardPresenter extends DashboardCardPresenter<FavoritesPlaceholderCardView> {

    void onLoginButtonClicked();

    void onStartOrderClicked();

    void setModel(FavoritesPlaceholderCardModel model);
}
