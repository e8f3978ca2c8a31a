/*
 * Backs the rewards interactor with a Retrofit proxy of the rewards API. Each method wraps the
 * matching endpoint so the request runs on an IO thread and results arrive on the Android main
 * thread.
 */
package com.solvatra.chilis.service.api.mcr;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.model.LoyaltyOffer;
import com.solvatra.chilis.model.LoyaltyOfferCount;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Retrofit;

public class MyChilisRewardsInteractorImpl implements MyChilisRewardsInteractor {

    /**
     * Static, so the shared Retrofit instance is read once, when this class is first loaded; the
     * app must be able to supply it by then.
     */
    private static final Retrofit RETROFIT = ChilisApp.getGsApiRetrofit();
    private MyChilisRewardsApi myChilisRewardsApi = RETROFIT.create(MyChilisRewardsApi.class);

    @Override
    public Observable<List<LoyaltyOffer>> fetchOffers() {
        // Nothing is sent until someone subscribes, and each new subscription issues a fresh
        // request.
        return myChilisRewardsApi.offers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<LoyaltyOfferCount> fetchOffersCount() {
        return myChilisRewardsApi.offersCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
