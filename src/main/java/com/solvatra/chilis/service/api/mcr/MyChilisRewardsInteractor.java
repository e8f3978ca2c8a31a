/*
 * Gives callers the rewards offer list and the offer count as Observables, without exposing
 * Retrofit to them.
 */
package com.solvatra.chilis.service.api.mcr;

import com.solvatra.chilis.model.LoyaltyOffer;
import com.solvatra.chilis.model.LoyaltyOfferCount;

import io.reactivex.Observable;

import java.util.List;

public interface MyChilisRewardsInteractor {

    Observable<List<LoyaltyOffer>> fetchOffers();

    Observable<LoyaltyOfferCount> fetchOffersCount();
}
