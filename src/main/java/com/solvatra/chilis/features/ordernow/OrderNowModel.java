/*
 * Provides the order-now screen's curbside-order fetch and feedback request.
 */
package com.solvatra.chilis.features.ordernow;

import com.solvatra.chilis.model.order.CurbsideOrder;

import io.reactivex.Maybe;

public interface OrderNowModel {

    Maybe<CurbsideOrder> fetchActiveCurbsideOrder();

    void requestForFeedback();

}
