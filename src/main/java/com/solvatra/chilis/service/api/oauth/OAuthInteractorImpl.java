/*
 * Requests OAuth tokens through a Retrofit instance that the caller passes in, rather than the
 * shared app instance. The request runs on an IO thread, and the token is delivered on the main
 * thread.
 */
package com.solvatra.chilis.service.api.oauth;

import androidx.annotation.NonNull;

import com.solvatra.chilis.model.OAuthToken;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class OAuthInteractorImpl implements OAuthInteractor {

    private OAuthApi oAuthApi;

    /**
     * The proxy is built from whichever Retrofit is passed, so its base URL and client decide
     * where the token is requested.
     */
    public OAuthInteractorImpl(Retrofit retrofit) {
        oAuthApi = retrofit.create(OAuthApi.class);
    }

    @Override
    public Single<OAuthToken> requestToken(@NonNull String authHeader, @NonNull String grantType) {
        return oAuthApi.requestToken(authHeader, grantType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
