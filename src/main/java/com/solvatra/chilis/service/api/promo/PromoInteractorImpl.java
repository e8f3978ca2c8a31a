/*
 * Fetches the current promotion through a Retrofit proxy of the promotion API. The request runs on
 * an IO thread, and the result or error is delivered on the Android main thread.
 */
package com.solvatra.chilis.service.api.promo;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.model.home.Promotion;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class PromoInteractorImpl implements PromoInteractor {

    /**
     * Static, so the shared Retrofit is fetched once at class load and must be ready by then.
     */
    private static final Retrofit RETROFIT = ChilisApp.getGsApiRetrofit();
    private PromoApi promoApi = RETROFIT.create(PromoApi.class);

    @Override
    public Maybe<Promotion> getCurrentPromotion() {
        return promoApi.getCurrentPromotion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
