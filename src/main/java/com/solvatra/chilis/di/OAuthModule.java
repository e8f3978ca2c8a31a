/*
 * Declares the kinject module that supplies the OAuth networking stack. It provides a Retrofit
 * instance bound under the name RETROFIT_OAUTH, an interactor built on that Retrofit, and a
 * service that wraps the interactor. It includes ModelModule, which is where the Gson that the
 * Retrofit needs comes from.
 */
package com.solvatra.chilis.di;

import android.content.Context;

import com.solvatra.chilis.service.api.oauth.OAuthInteractor;
import com.solvatra.chilis.service.api.oauth.OAuthInteractorImpl;
import com.solvatra.chilis.transport.GsApiOAuthService;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.wokdsem.kinject.annotations.Includes;
import com.wokdsem.kinject.annotations.Module;
import com.wokdsem.kinject.annotations.Named;
import com.wokdsem.kinject.annotations.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module(completed = true)
public class OAuthModule {
    public static final String RETROFIT_OAUTH = "RETROFIT_OAUTH";
    private Context context;

    public OAuthModule(Context context) {
        this.context = context;
    }

    @Includes
    public ModelModule includeModelModule(){
        return new ModelModule();
    }

    @Provides( named= RETROFIT_OAUTH, singleton = true)
    public Retrofit provideOAuthRetrofit(Gson gson) {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // The base URL comes from the system property "chilis.oauth.url", with a fixed fallback.
        // Retrofit rejects a base URL that does not end in "/". Converter factories are consulted
        // in the order they are added, so NullOnEmptyConverterFactory gets the first chance before
        // Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("chilis.oauth.url", "https://api.example/v1.0.0/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient.build())
                .build();

        return retrofit;
    }

    @Provides( singleton = true )
    public OAuthInteractor provideOAuthInteractor(@Named(RETROFIT_OAUTH)Retrofit retrofit) {
        return new OAuthInteractorImpl(retrofit);
    }

    @Provides( singleton = true )
    public GsApiOAuthService provideGsApiOAuthService(OAuthInteractor oAuthInteractor) {
        return new GsApiOAuthService(oAuthInteractor);
    }
}
