/*
 * Wraps GPayConfigApi so the configuration request runs on the IO scheduler and its result is
 * delivered on the Android main thread.
 */
package com.solvatra.chilis.service.api.gpay;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.model.gpay.GPayResponse;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GPayInteractorImpl implements GPayInteractor {

    /**
     * Read once at class load and shared by all instances, so every instance uses whatever
     * ChilisApp.getGsApiRetrofit returned at that moment.
     */
    private static final Retrofit RETROFIT = ChilisApp.getGsApiRetrofit();

    private GPayConfigApi configApi;

    public GPayInteractorImpl() {
        configApi = RETROFIT.create(GPayConfigApi.class);
    }

    @Override
    public Maybe<GPayResponse> getGPayConfiguration() {

        return configApi.getGPayConfig()
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread());
    }
}
