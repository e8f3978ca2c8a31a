/*
 * Serves the favorites card's data by reading shared favorite, account and curbside state objects.
 * The constructor fetches these from the app injector, so every getter works right after
 * construction. The card is offered only for a logged-in, non-curbside session, and it reports a
 * fixed view type and priority.
 */
package com.solvatra.chilis.features.home.widgets.favorites;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.model.favorite.Favorite;
import com.solvatra.chilis.model.favorite.FavoriteList;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.CurbsideState;
import com.solvatra.chilis.states.FavoriteState;

import java.util.List;

public final class FavoritesCardModelImpl implements FavoritesCardModel, Dependency {
    private AccountState accountState;
    private FavoriteState favoriteState;
    private CurbsideState curbsideState;


    public FavoritesCardModelImpl() {
        injectDependencies();
    }

    @Override
    public FavoriteList getFavoriteList() {
        return favoriteState.getFavoriteList();
    }

    /**
     * Dereferences the current list directly, so it needs the favorite state to hold a non-null
     * list.
     */
    public String getFavoriteType() {
        return favoriteState.getFavoriteList().getFavoriteType();
    }

    @Override
    public List<Favorite> getFavorites() {
        return favoriteState.getFavorites();
    }

    @Override
    public void injectDependencies() {
        // Each get returns the state registered for that class in the app-wide injector; all three
        // must be set before any getter runs.
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
        curbsideState = ChilisApp.getAppInjector().get(CurbsideState.class);
        favoriteState = ChilisApp.getAppInjector().get(FavoriteState.class);
    }

    @Override
    public boolean isLoading() {
        return favoriteState.isLoading();
    }

    @Override
    public boolean isLoggedIn() {
        return accountState.isActive();
    }

    @Override
    public boolean isValidForStates() {
        // Only show when logged in and not in curbside state
        return (accountState.isActive() && !curbsideState.isActive());
    }

    @Override
    public int getCardViewType() {
        return VIEW_TYPE;
    }

    @Override
    public int getPriority() {
        return 7;
    }
}
