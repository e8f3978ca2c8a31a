/*
 * Supplies the curbside services from a Context and a GoogleApiClient that are captured at
 * construction. The geofence service receives both of them, while the interactor is built with
 * neither. Both factory methods are marked singleton providers.
 */
package com.solvatra.chilis.di.home;

import android.content.Context;

import com.solvatra.chilis.service.api.curbside.CurbsideInteractor;
import com.solvatra.chilis.service.api.curbside.CurbsideInteractorImpl;
import com.solvatra.chilis.service.curbside.CurbsideGeofenceService;
import com.solvatra.chilis.service.curbside.CurbsideGeofenceServiceImpl;
import com.google.android.gms.common.api.GoogleApiClient;
import com.wokdsem.kinject.annotations.Provides;

@com.wokdsem.kinject.annotations.Module(completed = true)
public class CurbsideModule {

	private final Context           context;
	private final GoogleApiClient   googleApiClient;

	public CurbsideModule(Context context, GoogleApiClient googleApiClient) {
		this.context = context;
		this.googleApiClient = googleApiClient;
	}

	@Provides(singleton = true)
	public CurbsideGeofenceService provideCurbsideGeofenceService() {
		return new CurbsideGeofenceServiceImpl(context, googleApiClient);
	}

	@Provides(singleton = true)
	public CurbsideInteractor provideCurbsideInteractor() {
		return new CurbsideInteractorImpl();
	}

}
