/*
 * Builds the HTTP stack for Google Maps requests: a named OkHttpClient, and on top of it a
 * Retrofit that decodes with the shared Gson and returns RxJava 2 types. The names keep these
 * bindings apart from the backend ones of the same types.
 */
package com.solvatra.chilis.di;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.wokdsem.kinject.annotations.Includes;
import com.wokdsem.kinject.annotations.Module;
import com.wokdsem.kinject.annotations.Named;
import com.wokdsem.kinject.annotations.Provides;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Injection module for the network interfaces used for the Google Maps API
 */

@Module
public class GoogleNetworkModule {
    public static final String RETROFIT_GOOGLE = "RETROFIT_GOOGLE";
    public static final String OK_HTTP_GOOGLE = "OK_HTTP_GOOGLE";

    @Includes
    public ModelModule includeModelModule() {
        return new ModelModule();
    }

    @Provides(singleton = true, named = OK_HTTP_GOOGLE)
    public OkHttpClient provideGoogleOkHttpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // At level NONE the logging interceptor passes requests through without logging anything.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        return new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
    }

    @Provides(singleton = true, named = RETROFIT_GOOGLE)
    public Retrofit provideGoogleRetrofit(Gson gson, @Named(OK_HTTP_GOOGLE) OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("chilis.google.url", "https://maps.googleapis.com/maps/api/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }
}
