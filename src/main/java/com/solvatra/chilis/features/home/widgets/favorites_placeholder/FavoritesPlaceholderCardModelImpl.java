/*
 * Supplies the favorites placeholder card with data by delegating to shared app-wide state objects
 * taken from the application injector. The favorites, the wrapped list and the loading flag all
 * come from the favorite state. The account and curbside states decide whether the card applies.
 */
package com.solvatra.chilis.features.home.widgets.favorites_placeholder;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.model.favorite.Favorite;
import com.solvatra.chilis.model.favorite.FavoriteList;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.CurbsideState;
import com.solvatra.chilis.states.FavoriteState;

import java.util.List;

public final class FavoritesPlaceholderCardModelImpl implements FavoritesPlaceholderCardModel, Dependency {

    private AccountState accountState;
    private CurbsideState curbsideState;
    private FavoriteState favoriteState;

    /**
     * Dependencies are resolved in the constructor, so every getter works right after
     * construction; the injector must already be set up by then.
     */
    public FavoritesPlaceholderCardModelImpl() {
        this.injectDependencies();
    }


    @Override
    public FavoriteList getFavoriteList() {
        return this.favoriteState.getFavoriteList();
    }

    @Override
    public List<Favorite> getFavorites() {
        return this.favoriteState.getFavorites();
    }

    @Override
    public void injectDependencies() {
        this.accountState = ChilisApp.getAppInjector().get(AccountState.class);
        this.curbsideState = ChilisApp.getAppInjector().get(CurbsideState.class);
        this.favoriteState = ChilisApp.getAppInjector().get(FavoriteState.class);
    }

    @Override
    public boolean isLoading() {
        return this.favoriteState.isLoading();
    }

    @Override
    public boolean isLoggedIn() {
        return !accountState.isActive();
    }

    @Override
    public boolean isValidForStates() {
        // Shown only when neither the account state nor the curbside state is active
        return !accountState.isActive()
                && !curbsideState.isActive();
    }

    @Override
    public int getCardViewType() {
        // Returns the constant declared on the interface, so the model and the card share one view
        // type.
        return VIEW_TYPE;
    }

    @Override
    public int getPriority() {
        return 8;
    }

}
