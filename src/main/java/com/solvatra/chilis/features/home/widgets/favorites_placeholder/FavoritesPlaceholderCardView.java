/*
 * Declares what the presenter and each favorite card can call on the placeholder card: show
 * favorites, and add or remove a product history ID in the selection.
 */
package com.solvatra.chilis.features.home.widgets.favorites_placeholder;

import com.solvatra.chilis.features.home.widgets.DashboardCardView;
import com.solvatra.chilis.model.favorite.FavoriteList;

public interface FavoritesPlaceholderCardView extends DashboardCardView {

    FavoritesPlaceholderCardPresenter getPresenter();

    void displayFavorites(boolean isLoading, FavoriteList favorites);

    void addItemToCartList(String productHistoryId);

    void removeItemFromCartList(String productHistoryId);

}
