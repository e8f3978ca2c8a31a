/*
 * Supplies the dine-in services from a Context and a GoogleApiClient that are captured at
 * construction. The geofence service receives both of them, while the API interactor is built with
 * neither. Both factory methods are marked singleton providers.
 */
package com.solvatra.chilis.di.home;

import android.content.Context;

import com.solvatra.chilis.features.dinein.api.DineInApiInteractor;
import com.solvatra.chilis.features.dinein.api.DineInApiInteractorImpl;
import com.solvatra.chilis.features.dinein.service.DineInGeofenceService;
import com.solvatra.chilis.features.dinein.service.DineInGeofenceServiceImpl;
import com.google.android.gms.common.api.GoogleApiClient;
import com.wokdsem.kinject.annotations.Provides;

@com.wokdsem.kinject.annotations.Module(completed = true)
public class DineInModule {

	private final Context           context;
	private final GoogleApiClient   googleApiClient;

	public DineInModule(Context context, GoogleApiClient googleApiClient) {
		this.context = context;
		this.googleApiClient = googleApiClient;
	}

	@Provides(singleton = true)
	public DineInApiInteractor provideDineInApiInteractor() {
		return new DineInApiInteractorImpl();
	}

	@Provides(singleton = true)
	public DineInGeofenceService provideDineInGeofenceService() {
		return new DineInGeofenceServiceImpl(context, googleApiClient);
	}
}
