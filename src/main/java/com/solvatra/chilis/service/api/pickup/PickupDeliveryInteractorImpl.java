/*
 * Implements pickup and delivery lookups over a Retrofit proxy built from the shared app Retrofit.
 * The pickup call passes its values straight through. The estimate call first wraps its two
 * strings in a request body. Both run on an IO thread and deliver on the main thread.
 */
package com.solvatra.chilis.service.api.pickup;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.model.DeliveryEstimateResponse;
import com.solvatra.chilis.model.PickupResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class PickupDeliveryInteractorImpl implements PickupDeliveryInteractor {

    /**
     * Read once when the class loads, so the app's Retrofit must exist before the first use.
     */
    private static final Retrofit RETROFIT = ChilisApp.getGsApiRetrofit();
    private PickupDeliveryApi pickupDeliveryApi = RETROFIT.create(PickupDeliveryApi.class);

    @Override
    public Observable<PickupResponse> getRestaurantPickupTime(String restId, String orderType) {
        return pickupDeliveryApi.getRestaurantPickupTime(restId, orderType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DeliveryEstimateResponse> queryDeliveryEstimate(String address, String restaurantId) {
        // The order matters: the address goes first and the restaurant id second, because the
        // body's constructor takes them in that order and both are strings.
        DeliveryRequestBody deliveryRequestBody = new DeliveryRequestBody(address, restaurantId);
        return pickupDeliveryApi.queryDeliveryEstimate(deliveryRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
