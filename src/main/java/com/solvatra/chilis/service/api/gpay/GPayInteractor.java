/*
 * Contract for fetching the GPay configuration, delivered as at most one GPayResponse.
 */
package com.solvatra.chilis.service.api.gpay;

import com.solvatra.chilis.model.gpay.GPayResponse;

import io.reactivex.Maybe;

public interface GPayInteractor {

    Maybe<GPayResponse> getGPayConfiguration();
}
