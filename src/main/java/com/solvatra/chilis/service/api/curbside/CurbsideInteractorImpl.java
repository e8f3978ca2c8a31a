/*
 * Implements CurbsideInteractor on top of a CurbsideApi created from the shared Retrofit instance.
 * Most methods pass their arguments to the matching endpoint, building request bodies where
 * needed. They then apply subscribeOn(io) and observeOn(mainThread), so the request runs off the
 * calling thread and the result arrives on the main thread. getActiveCurbsideOrderThreading calls
 * the same endpoint as getActiveCurbsideOrder but applies neither scheduler.
 */
package com.solvatra.chilis.service.api.curbside;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.model.order.CurbsideOrder;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Retrofit;

public class CurbsideInteractorImpl implements CurbsideInteractor {

    private static final Retrofit RETROFIT = ChilisApp.getGsApiRetrofit();

    private CurbsideApi curbsideApi;

    public CurbsideInteractorImpl() {
        curbsideApi = RETROFIT.create(CurbsideApi.class);
    }


    @Override
    public Completable arrivedForCurbsidePickup(String phone, String orderId) {
        return curbsideApi.arrivedForCurbsidePickup(new CurbsideArrivedForPickupBody(
                phone, orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Maybe<CurbsideOrder> getActiveCurbsideOrder(String userPhone) {
        return curbsideApi.getActiveCurbsideOrder(userPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Maybe<CurbsideOrder> getActiveCurbsideOrderThreading(String userPhone) {
        // Without subscribeOn or observeOn here, the choice of threads rests entirely with the
        // subscriber's own chain, for example one that is already running in the background.
        return curbsideApi.getActiveCurbsideOrder(userPhone);
    }

    @Override
    public Maybe<CurbsideOrder> getCurbsideOrder(String userPhone, String orderId) {
        return curbsideApi.getCurbsideOrder(userPhone, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Maybe<List<CurbsideOrder>> getCurbsideOrders(String userPhone) {
        return curbsideApi.getCurbsideOrders(userPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Maybe<CurbsideOrder> getMostRecentCurbsideOrder(String userPhone) {
        return curbsideApi.getMostRecentCurbsideOrder(userPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable submitCurbsideFeedback(String userPhone, String orderId, int rating, String comments) {
        // Comments are not a constructor argument, so they are attached afterwards; a null
        // comments value is passed through unchanged.
        CurbsideFeedbackBody body = new CurbsideFeedbackBody(userPhone, orderId, rating);
        body.setComments(comments);

        return curbsideApi.submitCurbsideFeedback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
