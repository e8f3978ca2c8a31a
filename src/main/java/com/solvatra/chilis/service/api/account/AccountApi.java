/*
 * Retrofit service for account endpoints, created from the shared Retrofit instance by
 * AccountInteractorImpl, which adds threading. Each call returns a Maybe that performs the request
 * when subscribed.
 */
package com.solvatra.chilis.service.api.account;

import com.solvatra.chilis.model.AddMyVisitRequestBody;
import com.solvatra.chilis.model.AddMyVisitResponse;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.order.Order;

import io.reactivex.Maybe;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AccountApi {

    /**
     * The path is relative, so it resolves against the base URL of the Retrofit instance that
     * creates this interface.
     */
    @POST("api/account/mvr/claim")
    Maybe<AddMyVisitResponse> addMyVisit(@Body AddMyVisitRequestBody body);

    @GET("api/account/orders")
    Maybe<List<Order>> getRecentOrders();

    @POST("api/account/login")
    Maybe<LoyaltyAccount> login(@Body LoginRequestBody body);
}
