/*
 * Handles the placeholder card's button taps by posting a login navigation event on the app bus,
 * and pushes model data into the attached view.
 */
package com.solvatra.chilis.features.home.widgets.favorites_placeholder;

import com.solvatra.chilis.event.navigation.NavMcrLoginEvent;
import com.solvatra.chilis.utilities.BusProvider;

public class FavoritesPlaceholderCardPresenterImpl implements FavoritesPlaceholderCardPresenter {

    private FavoritesPlaceholderCardView view;

    @Override
    public void onLoginButtonClicked() {
        BusProvider.post(new NavMcrLoginEvent());
    }


    @Override
    public void onStartOrderClicked() {
        BusProvider.post(new NavMcrLoginEvent());
    }

    /**
     * attachView must be called first, since this reads the view field directly.
     */
    @Override
    public void setModel(FavoritesPlaceholderCardModel model) {
        this.view.displayFavorites(model.isLoading(), model.getFavoriteList());
    }

    @Override
    public void attachView(FavoritesPlaceholderCardView view) {
        this.view = view;
    }

}
