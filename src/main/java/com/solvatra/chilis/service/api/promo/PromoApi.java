/*
 * Declares a single GET that returns the current promotion as a Maybe.
 */
package com.solvatra.chilis.service.api.promo;

import com.solvatra.chilis.model.home.Promotion;

import io.reactivex.Maybe;

import retrofit2.http.GET;

public interface PromoApi {

    @GET("api/promo/current")
    Maybe<Promotion> getCurrentPromotion();
}
