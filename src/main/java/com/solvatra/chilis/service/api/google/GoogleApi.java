/*
 * Retrofit declarations for two Google Maps web endpoints. Paths are resolved against the base URL
 * of whichever Retrofit instance builds the proxy. Each argument becomes a query parameter under
 * its annotated name, and each response is parsed into a Maybe.
 */
package com.solvatra.chilis.service.api.google;

import com.solvatra.chilis.model.TimeToRestaurant;
import com.solvatra.chilis.model.google.DirectionsResponse;

import io.reactivex.Maybe;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GoogleApi {

    /**
     * Origin and destination are sent as given, so callers must format them first;
     * GoogleInteractorImpl sends them as "lat,lng" text.
     */
    @GET("directions/json")
    Maybe<DirectionsResponse> getMapDirections(@Query("origin") String origin,
                                               @Query("destination") String destination,
                                               @Query("mode") String mode,
                                               @Query("key") String key);


    /**
     * The Java parameters are singular but the query keys are "origins" and "destinations"; the
     * JSON reply maps straight onto TimeToRestaurant.
     */
    @GET("distancematrix/json")
    Maybe<TimeToRestaurant> getTimeToRestaurant(@Query("origins") String origin,
                                    @Query("destinations") String destination,
                                    @Query("mode") String mode,
                                    @Query("units") String units);
}
