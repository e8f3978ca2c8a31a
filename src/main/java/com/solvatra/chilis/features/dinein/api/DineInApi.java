/*
 * Retrofit declaration of the dine-in order endpoints. Each method fills the orderId path segment
 * from its string argument and sends any request body as the HTTP body. Paths are relative to the
 * base URL of the Retrofit instance that creates the proxy.
 */
package com.solvatra.chilis.features.dinein.api;

import com.solvatra.chilis.model.order.DineInOrder;
import com.solvatra.chilis.model.order.DineInOrderDetails;
import com.solvatra.chilis.service.api.gsapi.TableAssociationRequestBody;
import com.solvatra.chilis.service.api.gsapi.UpdateDeviceIdRequestBody;
import com.solvatra.chilis.service.api.gsapi.UpdateMobileOrderFlowStatusRequestBody;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DineInApi {

    /**
     * Maybe carries the parsed order details of a single GET.
     */
    @GET("api/dinein/order/{orderId}")
    Maybe<DineInOrderDetails> getDineInOrderDetails(@Path("orderId") String order_id);

    @POST("api/dinein/order/{orderId}/associateTable")
    Maybe<DineInOrder> associateTableToDineInOrder(@Path("orderId") String order_id, @Body TableAssociationRequestBody tableAssociationRequestBody);

    /**
     * The trailing slash stays in the request path. Completable reports only success or failure
     * and drops any response body.
     */
    @POST("api/dinein/order/{orderId}/device/")
    Completable updateDeviceId(@Path("orderId") String order_id, @Body UpdateDeviceIdRequestBody updateDeviceIdRequestBody);

    @POST("api/dinein/order/{orderId}/mobileOrderFlowStatus")
    Completable updateDineInOrderFlowStatus(@Path("orderId") String order_id, @Body UpdateMobileOrderFlowStatusRequestBody updateMobileOrderFlowStatusRequestBody);

}
