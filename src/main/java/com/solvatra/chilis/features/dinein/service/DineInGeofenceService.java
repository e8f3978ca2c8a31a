/*
 * Contract for registering geofences, prebuilt or built from coordinates and expiry, and removing
 * one by request id or all.
 */
package com.solvatra.chilis.features.dinein.service;

import androidx.annotation.NonNull;

import com.google.android.gms.location.Geofence;

public interface DineInGeofenceService {
	void addGeofence(Geofence geofence);

	void addGeofenceFromLatLng(@NonNull String requestId, double latitude, double longitude, long expirationDuration);

	void removeGeofenceById(String requestId);

	void removeGeofences();
}
