/*
 * Supplies the application Context and a location-enabled GoogleApiClient. It also passes the same
 * Context to the GsApiNetworkModule it includes, which hands it on to OAuthModule.
 */
package com.solvatra.chilis.di;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.wokdsem.kinject.annotations.Includes;
import com.wokdsem.kinject.annotations.Module;
import com.wokdsem.kinject.annotations.Provides;

/**
 * Injection module for the application.
 */
@Module(completed = true)
public class ApplicationModule {
    private Context context;

    public ApplicationModule(Context context) {
        this.context = context;
    }

    @Includes
    public GsApiNetworkModule includeNetworkModule() {
        return new GsApiNetworkModule(context);
    }

    @Provides(singleton = true)
    public Context provideContext() {
        return this.context;
    }

    @Provides(singleton = true)
    public GoogleApiClient provideGoogleApiClient() {
        // Only the LocationServices API is registered, and build() creates the client without
        // connecting it.
        return new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .build();
    }
}
