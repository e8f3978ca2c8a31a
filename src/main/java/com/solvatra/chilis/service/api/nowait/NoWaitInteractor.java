/*
 * Exposes wait-queue status, join and leave calls that take plain values, so callers never build
 * request bodies themselves.
 */
package com.solvatra.chilis.service.api.nowait;

import com.solvatra.chilis.model.PatronQueueStatus;
import com.solvatra.chilis.model.RestaurantWaitQueueStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface NoWaitInteractor {

    Single<PatronQueueStatus> getPatronWaitStatus(String patronPhoneHash);

    /**
     * Party details come in as separate values; the implementation folds restaurantId, partyName
     * and partySize into the request body and passes the phone hash as a path value.
     */
    Single<RestaurantWaitQueueStatus> joinWaitQueue(String restaurantId,
                                                    int partySize,
                                                    String partyName,
                                                    String patronPhoneHash);

    Completable leaveWaitQueue(String restaurantId, String patronPhoneHash);
}
