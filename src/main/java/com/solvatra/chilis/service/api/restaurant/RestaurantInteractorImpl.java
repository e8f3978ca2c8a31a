/*
 * Implements the restaurant lookups over a RestaurantApi proxy built from the app's shared
 * Retrofit instance. Each method maps the delivery flag to a result cap and always asks for wait
 * times. It runs the request on the IO scheduler and delivers results on the Android main thread,
 * so subscribers can update views directly.
 */
package com.solvatra.chilis.service.api.restaurant;

import android.location.Location;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.model.restaurant.Restaurant;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Retrofit;

public class RestaurantInteractorImpl implements RestaurantInteractor {

    /**
     * Read once when the class is first initialized, so the app's Retrofit must already be
     * available by then.
     */
    private static final Retrofit RETROFIT = ChilisApp.getGsApiRetrofit();
    private static final int MAX_RESULTS = 10;
    private static final int DELIVERY_RESTAURANT_RESULTS = 5;
    private static final int MIN_RESULTS = 1;

    private RestaurantApi restaurantApi;

    public RestaurantInteractorImpl() {
        restaurantApi = RETROFIT.create(RestaurantApi.class);
    }

    @Override
    public Single<Restaurant> getRestaurantDetails(String restaurantId) {
        return restaurantApi.getRestaurantDetails(restaurantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<Restaurant>> queryRestaurantsByAddress(String address, Boolean isDelivery) {
        Observable<List<Restaurant>> observable;
        // isDelivery is unboxed here and must be non-null; delivery searches ask for at most 5
        // restaurants, other searches for up to 10.
        if (isDelivery) {
            observable = restaurantApi.queryRestaurantsByAddress(address,
                    DELIVERY_RESTAURANT_RESULTS,
                    true);
        } else {
            observable = restaurantApi.queryRestaurantsByAddress(address,
                    MAX_RESULTS,
                    true);
        }
        // subscribeOn decides where the HTTP call runs, and observeOn moves its emissions to the
        // main thread.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<Restaurant>> queryRestaurantsByCurrentLocation(Location currentLocation, Boolean isDelivery) {
        Observable<List<Restaurant>> observable;
        // A delivery lookup asks the geolocation search for a single result, against 10 otherwise;
        // currentLocation and isDelivery must be non-null.
        if (isDelivery) {
            observable = restaurantApi.queryRestaurantsByGeolocation(currentLocation.getLatitude(),
                    currentLocation.getLongitude(),
                    MIN_RESULTS,
                    true);
        } else {
            observable = restaurantApi.queryRestaurantsByGeolocation(currentLocation.getLatitude(),
                    currentLocation.getLongitude(),
                    MAX_RESULTS,
                    true);
        }
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
