/*
 * Builds the client stack for the backend API and includes the OAuth and state modules it depends
 * on. The OkHttpClient adds bearer and account headers to requests once OAuth authentication
 * holds. The Retrofit built on it decodes with the shared Gson and returns RxJava 2 types, and
 * ErrorUtils is given that same Retrofit. The named constants keep these bindings apart from other
 * Retrofit and OkHttpClient instances.
 */
package com.solvatra.chilis.di;

import android.content.Context;
import android.text.TextUtils;

import com.solvatra.chilis.Constants;
import com.solvatra.chilis.di.states.StateModule;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.transport.GsApiOAuthService;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.wokdsem.kinject.annotations.Includes;
import com.wokdsem.kinject.annotations.Module;
import com.wokdsem.kinject.annotations.Named;
import com.wokdsem.kinject.annotations.Provides;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Injection module for the backend API network interface.
 */

@Module
public class GsApiNetworkModule {
    public static final String RETROFIT_GSAPI = "RETROFIT_GSAPI";
    public static final String OK_HTTP_GSAPI = "OK_HTTP_GSAPI";

    private static final int CACHE_MAX_AGE_SECONDS = 10;
    private static final int CACHE_MAX_STALE_SECONDS = 60 * 60 * 24 * 7; // 1 week

    private static final int TIMEOUT_CONNECT_SECONDS = 30;
    private static final int TIMEOUT_READ_SECONDS = 60;

    private static final int CACHE_SIZE_MIB = 1024 * 1024;

    /**
     * Handed on to the OAuthModule this module includes.
     */
    private Context context;

    public GsApiNetworkModule(Context context) {
        this.context = context;
    }

    @Includes
    public StateModule includeStateModule() {
        return new StateModule();
    }

    @Includes
    public OAuthModule includeOAuthModule() {
        return new OAuthModule(context);
    }

    @Provides(singleton = true, named = OK_HTTP_GSAPI)
    public OkHttpClient provideGsApiOkHttpClient(final GsApiOAuthService oAuthService, final AccountState accountState) {
        // TODO: Include caching in the okhttp3 http client
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // At level NONE this network interceptor logs nothing.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_CONNECT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_READ_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // As an application interceptor this runs once per call, before the
                        // logging network interceptor, so anything that interceptor records
                        // already carries these headers. Headers are added only when
                        // checkOAuthAuthentication returns true.
                        if (oAuthService.checkOAuthAuthentication()) {
                            // Grab the request
                            Request original = chain.request();

                            Request.Builder builder = original.newBuilder()
                                    .addHeader("Content-Type", "application/json")
                                    .addHeader("Authorization", "Bearer " + GsApiOAuthService.getOAuthAccessToken());
                            // The account token header is sent only for an active account with a
                            // non-empty token. Otherwise removeHeader strips any copy the caller
                            // set, so the request leaves this interceptor without one.
                            if (accountState.isActive()
                                    && !TextUtils.isEmpty(accountState.getAccount().getToken())) {
                                builder.addHeader(Constants.AUTH_SOLVATRA_TOKEN, accountState.getAccount().getToken());
                            } else {
                                builder.removeHeader(Constants.AUTH_SOLVATRA_TOKEN);
                            }
                            Request request = builder.build();

                            // Send the header-amended request
                            return chain.proceed(request);
                        } else {
                            // Not authenticated: a response with no request fails to build with "request == null",
                            // which the callers report as the server being unreachable
                            return (new Response.Builder()).build();
                        }
                    }
                })
                .addNetworkInterceptor(interceptor)
                .build();
    }

    @Provides(singleton = true, named = RETROFIT_GSAPI)
    public Retrofit provideGsApiRetrofit(Gson gson, @Named(OK_HTTP_GSAPI) OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("chilis.api.url", "https://api.restaurant.example/v1.0.0/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

    @Provides(singleton = true)
    public ErrorUtils provideErrorUtils(@Named(RETROFIT_GSAPI) Retrofit retrofit) {
        // It receives the RETROFIT_GSAPI instance, not the Google one.
        return new ErrorUtils(retrofit);
    }
}
