/*
 * Adapts GoogleApi for callers. The Retrofit proxy is built once in the constructor, and the
 * travel mode and other constant query values are fixed here. Both requests are subscribed on the
 * RxJava IO scheduler, and their results arrive on the Android main thread.
 */
package com.solvatra.chilis.service.api.google;

import com.solvatra.chilis.model.TimeToRestaurant;
import com.solvatra.chilis.model.google.DirectionsResponse;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GoogleInteractorImpl implements GoogleInteractor {

    /**
     * Proxy generated from GoogleApi in the constructor and used by both methods.
     */
    private GoogleApi googleApi;

    public GoogleInteractorImpl(Retrofit retrofit) {
        googleApi = retrofit.create(GoogleApi.class);
    }

    @Override
    public Maybe<DirectionsResponse> getDrivingDirections(LatLng origin, LatLng destination) {

        // Plain double concatenation: LatLng(32.7767, -96.797) becomes "32.7767,-96.797", with no
        // rounding or locale formatting.
        String originString = origin.latitude + "," + origin.longitude;

        String destinationString = destination.latitude + "," + destination.longitude;

        // subscribeOn moves the request off the subscribing thread, and observeOn returns the
        // result to the main thread so callers can update views directly.
        return googleApi.getMapDirections(originString, destinationString,
                "driving", "YOUR_GOOGLE_MAPS_API_KEY").subscribeOn(Schedulers.io())
                                                                     .observeOn(
                                                                             AndroidSchedulers.mainThread());
    }

    @Override
    public Maybe<TimeToRestaurant> getTimeToRestaurant(String origin, String destination) {
        // The origin and destination strings are forwarded untouched, while the mode is always
        // "driving" and the units are always "imperial".
        return googleApi.getTimeToRestaurant(origin, destination,
                "driving", "imperial")
                                                                     .subscribeOn(Schedulers.io())
                                                                     .observeOn(
                                                                             AndroidSchedulers.mainThread());
    }
}
