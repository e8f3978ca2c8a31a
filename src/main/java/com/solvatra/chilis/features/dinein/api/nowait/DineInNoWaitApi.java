/*
 * Declares the Retrofit call that posts a join-line body for an order id and emits the resulting
 * wait queue status once.
 */
package com.solvatra.chilis.features.dinein.api.nowait;

import com.solvatra.chilis.model.RestaurantDineInWaitQueueStatus;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DineInNoWaitApi {

	@POST("api/dinein/order/{orderId}/joinLine")
	Single<RestaurantDineInWaitQueueStatus> joinQueue(
			@Path("orderId") String orderId,
			@Body DineInNoWaitJoinLineBody joinLineBody
	);
}
