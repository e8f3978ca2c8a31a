/*
 * Contract for joining an order's wait queue, given the party size and the guest's name.
 */
package com.solvatra.chilis.features.dinein.api.nowait;

import com.solvatra.chilis.model.RestaurantDineInWaitQueueStatus;

import io.reactivex.Single;

public interface DineInNoWaitInteractor {

	Single<RestaurantDineInWaitQueueStatus> joinWaitQueue(String orderId, int partySize, String firstName, String lastName);

}
