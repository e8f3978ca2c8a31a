/*
 * Declares the Retrofit endpoints for restaurant data: one fetches a restaurant by id, and two
 * search by coordinates or by a free-text address. Each returns an RxJava stream that sends its
 * request on subscription. The caller picks the result cap and whether wait times are included.
 */
package com.solvatra.chilis.service.api.restaurant;

import com.solvatra.chilis.model.restaurant.Restaurant;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RestaurantApi {

    /**
     * The id is placed into the path segment, so an id of 42 requests api/restaurant/42.
     */
    @GET("api/restaurant/{id}")
    Single<Restaurant> getRestaurantDetails(@Path("id") String restaurantId);

    @GET("api/restaurant/searchByGeoCoordinates")
    Observable<List<Restaurant>> queryRestaurantsByGeolocation(
            @Query("latitude") double latitude,
            @Query("longitude") double longitude,
            @Query("maxResults") int maxResults,
            @Query("includeWaitTimes") boolean includeWaitTimes
            );

    @GET("api/restaurant/searchByAddress")
    Observable<List<Restaurant>> queryRestaurantsByAddress(
            @Query("address") String address,
            @Query("maxResults") int maxResults,
            @Query("includeWaitTimes") boolean includeWaitTimes
    );
}
