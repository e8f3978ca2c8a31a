/*
 * Retrofit GET endpoint that returns the GPay configuration as a GPayResponse and takes no
 * parameters.
 */
package com.solvatra.chilis.service.api.gpay;

import com.solvatra.chilis.model.gpay.GPayResponse;

import io.reactivex.Maybe;

import retrofit2.http.GET;

public interface GPayConfigApi {

    @GET("api/payment/gpay-config")
    Maybe<GPayResponse> getGPayConfig();
}
