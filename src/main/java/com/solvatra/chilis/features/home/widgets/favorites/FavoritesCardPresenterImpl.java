/*
 * Pushes model data into the attached view and turns button clicks into navigation events posted
 * on the shared bus.
 */
package com.solvatra.chilis.features.home.widgets.favorites;

import com.solvatra.chilis.event.navigation.NavMcrLoginEvent;
import com.solvatra.chilis.event.navigation.NavOrderTypeEvent;
import com.solvatra.chilis.utilities.BusProvider;

public class FavoritesCardPresenterImpl implements FavoritesCardPresenter {
    private FavoritesCardView view;

    @Override
    public void onLoginButtonClicked() {
        BusProvider.post(new NavMcrLoginEvent());
    }

    @Override
    public void onStartOrderClicked() {
        BusProvider.post(new NavOrderTypeEvent());
    }

    @Override
    public void setModel(FavoritesCardModel model) {
        // Needs attachView to have run first; the view gets the loading flag, login flag and
        // favorite list in one call.
        view.displayFavorites(model.isLoading(), model.isLoggedIn(), model.getFavoriteList());
    }

    @Override
    public void attachView(FavoritesCardView view) {
        this.view = view;
    }
}
