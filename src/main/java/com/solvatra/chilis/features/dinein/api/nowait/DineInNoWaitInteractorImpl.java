/*
 * Wraps the Retrofit join-line call: builds the body from the party details and returns a Single
 * that does its network work on IO threads.
 */
package com.solvatra.chilis.features.dinein.api.nowait;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.model.RestaurantDineInWaitQueueStatus;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class DineInNoWaitInteractorImpl implements DineInNoWaitInteractor {

	/**
	 * Resolved once at class load and shared by all instances.
	 */
	private static final Retrofit RETROFIT = ChilisApp.getGsApiRetrofit();
	private DineInNoWaitApi dineInWaitApi;

	public DineInNoWaitInteractorImpl() {
		dineInWaitApi = RETROFIT.create(DineInNoWaitApi.class);
	}

	@Override
	public Single<RestaurantDineInWaitQueueStatus> joinWaitQueue(String orderId, int partySize, String firstName, String lastName) {
		// Results are delivered on the Android main thread, so subscribers can touch views.
		return dineInWaitApi.joinQueue(orderId, new DineInNoWaitJoinLineBody(lastName, firstName, partySize))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
