/*
 * Curbside operations exposed to callers, each keyed by the user's phone number.
 * CurbsideInteractorImpl delivers results on the main thread for every method except
 * getActiveCurbsideOrderThreading, which leaves threading to the caller.
 */
package com.solvatra.chilis.service.api.curbside;

import com.solvatra.chilis.model.order.CurbsideOrder;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

public interface CurbsideInteractor {
    Completable arrivedForCurbsidePickup(String phone, String orderId);
    Maybe<CurbsideOrder> getActiveCurbsideOrder(String userPhone);
    Maybe<CurbsideOrder> getActiveCurbsideOrderThreading(String userPhone);
    Maybe<CurbsideOrder> getCurbsideOrder(String userPhone, String orderId);
    Maybe<List<CurbsideOrder>> getCurbsideOrders(String userPhone);
    Maybe<CurbsideOrder> getMostRecentCurbsideOrder(String userPhone);
    Completable submitCurbsideFeedback(String userPhone, String orderId, int rating, String comments);
}
