/*
 * Retrofit service for favorites: getChilisFavoriteList takes no input, while getUserFavoriteList
 * sends the restaurant id as the rid query parameter.
 */
package com.solvatra.chilis.service.api.account;

import com.solvatra.chilis.model.favorite.FavoriteList;

import io.reactivex.Maybe;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FavoriteApi {

    @GET("api/chilis/favorites")
    Maybe<FavoriteList> getChilisFavoriteList();

    @GET("api/account/favorites")
    Maybe<FavoriteList> getUserFavoriteList(@Query("rid") String restaurantId);
}
