/*
 * View contract for the favorites card: renders a favorite list and collects the product history
 * IDs that tiles select or deselect.
 */
package com.solvatra.chilis.features.home.widgets.favorites;

import androidx.annotation.NonNull;

import com.solvatra.chilis.features.home.widgets.DashboardCardView;
import com.solvatra.chilis.model.favorite.FavoriteList;

public interface FavoritesCardView extends DashboardCardView {

    void displayFavorites(boolean sessionStatusLoading, boolean isLoggedIn, FavoriteList favoriteList);

    void addItemToCartList(String id);

    void removeItemFromCartList(String id);

    @NonNull
    FavoritesCardPresenter getPresenter();
}
