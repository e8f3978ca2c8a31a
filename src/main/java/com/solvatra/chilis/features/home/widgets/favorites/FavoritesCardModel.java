/*
 * Contract for the favorites dashboard card's data: the favorite list and its items, loading and
 * login flags, and the card's own view type.
 */
package com.solvatra.chilis.features.home.widgets.favorites;

import com.solvatra.chilis.features.home.widgets.DashboardCardModel;
import com.solvatra.chilis.model.favorite.Favorite;
import com.solvatra.chilis.model.favorite.FavoriteList;

import java.util.List;

public interface FavoritesCardModel extends DashboardCardModel {

    int VIEW_TYPE = 55;

    FavoriteList getFavoriteList();

    List<Favorite> getFavorites();

    boolean isLoading();

    boolean isLoggedIn();
}
