/*
 * Declares two Retrofit GET endpoints for rewards offers: one returns the challenge-type offer
 * list, the other a dashboard offer count.
 */
package com.solvatra.chilis.service.api.mcr;

import com.solvatra.chilis.model.LoyaltyOffer;
import com.solvatra.chilis.model.LoyaltyOfferCount;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface MyChilisRewardsApi {

    @GET("api/account/mcr/offers?type=challenge")
    Observable<List<LoyaltyOffer>> offers();

    @GET("api/account/mcr/offers/dashboard")
    Observable<LoyaltyOfferCount> offersCount();

}
