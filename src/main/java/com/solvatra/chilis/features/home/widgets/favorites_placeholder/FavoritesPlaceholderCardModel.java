/*
 * Declares what the favorites placeholder card reads: the favorites as a plain or wrapped list, a
 * loading flag, a logged-in flag and a fixed view type.
 */
package com.solvatra.chilis.features.home.widgets.favorites_placeholder;

import com.solvatra.chilis.features.home.widgets.DashboardCardModel;
import com.solvatra.chilis.model.favorite.Favorite;
import com.solvatra.chilis.model.favorite.FavoriteList;

import java.util.List;

public interface FavoritesPlaceholderCardModel extends DashboardCardModel {
    int VIEW_TYPE = 56;


    List<Favorite> getFavorites();

    FavoriteList getFavoriteList();

    boolean isLoading();

    boolean isLoggedIn();
}
