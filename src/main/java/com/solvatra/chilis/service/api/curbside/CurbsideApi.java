/*
 * Retrofit service for curbside pickup. Four GET reads take the patron's phone number in the path.
 * Two POSTs send a request body and return Completable, which reports only success or failure.
 */
package com.solvatra.chilis.service.api.curbside;

import com.solvatra.chilis.model.order.CurbsideOrder;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CurbsideApi {

    @POST("api/patron/curbside/arrival")
    Completable arrivedForCurbsidePickup(@Body CurbsideArrivedForPickupBody body);

    /**
     * The phone value is substituted into the URL path, and Retrofit URL-encodes path values by
     * default.
     */
    @GET("api/patron/{phone}/curbside/orders/active")
    Maybe<CurbsideOrder> getActiveCurbsideOrder(@Path("phone") String phone);

    @GET("api/patron/{phone}/curbside/orders/{orderId}")
    Maybe<CurbsideOrder> getCurbsideOrder(@Path("phone") String phone, @Path("orderId") String id);

    @GET("api/patron/{phone}/curbside/orders")
    Maybe<List<CurbsideOrder>> getCurbsideOrders(@Path("phone") String userPhone);

    @GET("api/patron/{phone}/curbside/orders/latest")
    Maybe<CurbsideOrder> getMostRecentCurbsideOrder(@Path("phone") String phone);

    @POST("api/patron/feedback/rating")
    Completable submitCurbsideFeedback(@Body CurbsideFeedbackBody body);
}
