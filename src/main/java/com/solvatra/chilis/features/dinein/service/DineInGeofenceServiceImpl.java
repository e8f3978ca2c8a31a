/*
 * Registers and unregisters dine-in geofences with Play services and mirrors confirmed ones in the
 * shared DineInGeofenceState. A geofence enters that state only in the add success callback, and
 * it leaves on failure or removal. All registrations share one cached broadcast PendingIntent
 * aimed at GeofenceBroadcastReceiver. The add and remove paths stop with a toast when the
 * GoogleApiClient is disconnected.
 */
package com.solvatra.chilis.features.dinein.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.features.dinein.state.DineInGeofenceState;
import com.solvatra.chilis.features.dinein.utils.DineInUtilsKt;
import com.solvatra.chilis.service.curbside.GeofenceBroadcastReceiver;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

public class DineInGeofenceServiceImpl implements DineInGeofenceService, Dependency, ResultCallback<Status> {

	public static final String TAG = DineInGeofenceServiceImpl.class.getName();

	private Context context;
	private DineInGeofenceState geofenceState;

	private PendingIntent geofencePendingIntent;
	private GoogleApiClient googleApiClient;

	public DineInGeofenceServiceImpl(Context context, GoogleApiClient googleApiClient) {
		// Runs before anything else so geofenceState is set when any public method is called.
		injectDependencies();

		this.context = context;
		this.googleApiClient = googleApiClient;
		this.geofencePendingIntent = null;
	}

	private GeofencingRequest getEnterGeofencingRequest(Geofence geofence) {
		GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
		// INITIAL_TRIGGER_ENTER makes Play services fire an enter event right away if the device
		// is already inside the region when it is added.
		builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
		builder.addGeofence(geofence);
		return builder.build();
	}

	private PendingIntent getGeofencePendingIntent() {
		if (geofencePendingIntent != null) {
			return geofencePendingIntent;
		}
		Intent intent = new Intent(context, GeofenceBroadcastReceiver.class);
		// Request code 0 and FLAG_UPDATE_CURRENT keep one PendingIntent for all geofences;
		// FLAG_MUTABLE lets Play services add the transition details to the intent it delivers.
		return (geofencePendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
	}

	private void logSecurityException(SecurityException securityException) {
	}

	@SuppressWarnings("MissingPermission")
	private void watchGeofence(final Geofence geofence) {
		// Without a connected client the geofence is neither registered nor recorded in state, and
		// the caller learns nothing beyond the toast.
		if (!googleApiClient.isConnected()) {
			Toast.makeText(context, "Google API client isn't connected", Toast.LENGTH_SHORT).show();
			return;
		}

		try {
			GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
			GeofencingRequest geofencingRequest = getEnterGeofencingRequest(geofence);
			PendingIntent pendingIntent = getGeofencePendingIntent();

			geofencingClient.addGeofences(geofencingRequest, pendingIntent)
					// Task added successfully
					.addOnSuccessListener(new OnSuccessListener<Void>() {
						@Override
						public void onSuccess(Void aVoid) {
							DineInGeofenceServiceImpl.this.geofenceState.addGeofence(geofence);
						}
					})
					// Task fails when adding a geofence
					.addOnFailureListener(new OnFailureListener() {
						@Override
						public void onFailure(@NonNull Exception e) {
							e.getLocalizedMessage();

							// Removing from state on failure keeps the local set matching what
							// Play services holds; it does nothing if the geofence was never
							// added.
							geofenceState.removeGeofence(geofence);
						}
					});
		} catch (SecurityException securityException) {
			logSecurityException(securityException);
		}
	}

	@Override
	public void addGeofence(Geofence geofence) {
		// Lookup is by request id, and the state only gains the id once a registration succeeds.
		if (!geofenceState.hasGeofenceById(geofence.getRequestId())) {
			geofence.getRequestId();
			watchGeofence(geofence);
		}
	}

	@Override
	public void addGeofenceFromLatLng(@NonNull String requestId, double latitude, double longitude, long expirationDuration) {
		// If background location permission is missing or location is off, nothing is built or
		// registered.
		if (DineInUtilsKt.isBackgroundLocationPermissionGranted() && DineInUtilsKt.isLocationEnabled()) {
			// The state only builds the geofence here; it is stored later by the success listener
			// in watchGeofence.
			Geofence geofence = geofenceState.addGeofenceFromLatLng(requestId, latitude, longitude, expirationDuration);
			watchGeofence(geofence);
		}
	}

	@Override
	public void injectDependencies() {
		geofenceState = ChilisApp.getAppInjector().get(DineInGeofenceState.class);
	}

	@Override
	public void onResult(@NonNull Status status) {
		if (!status.isSuccess()) {
			status.toString();
		}
	}

	@Override
	public void removeGeofenceById(String requestId) {
		geofenceState.removeGeofenceById(requestId);
		unwatchGeofence(requestId);
	}

	@Override
	public void removeGeofences() {
		// Each id is unregistered separately before the set is cleared; getGeofences returns the
		// live set, so clear() empties the state itself.
		for (Geofence geofence : geofenceState.getGeofences()) {
			unwatchGeofence(geofence.getRequestId());
		}
		geofenceState.getGeofences().clear();
	}

	public void unwatchGeofence(String requestId) {
		if (!googleApiClient.isConnected()) {
			Toast.makeText(context, "Google API client isn't connected", Toast.LENGTH_SHORT).show();
			return;
		}

		try {
			// Play services removes geofences by a list of request ids, so the single id is
			// wrapped in one.
			List<String> geofenceList = new ArrayList<>();
			geofenceList.add(requestId);
			GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
			geofencingClient.removeGeofences(geofenceList);
		} catch (SecurityException securityException) {
			logSecurityException(securityException);
		}
	}
}
