/*
 * Declares two restaurant endpoints: a GET of pickup times for a restaurant id and order type, and
 * a POST that sends a delivery address body and returns an estimate.
 */
package com.solvatra.chilis.service.api.pickup;

import com.solvatra.chilis.model.DeliveryEstimateResponse;
import com.solvatra.chilis.model.PickupResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PickupDeliveryApi {
    /**
     * The id fills the path, and orderType is sent as a query parameter.
     */
    @GET("api/restaurant/{id}/pickuptimes")
    Observable<PickupResponse> getRestaurantPickupTime(@Path("id") String id, @Query("orderType") String orderType);

    @POST("api/restaurant/delivery/estimate")
    Observable<DeliveryEstimateResponse> queryDeliveryEstimate(@Body DeliveryRequestBody deliveryRequestBody);
}
