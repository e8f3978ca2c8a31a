/*
 * Contract for adding watched geofences and removing them, either one by request id or all at
 * once.
 */
package com.solvatra.chilis.service.curbside;

import androidx.annotation.NonNull;

import com.google.android.gms.location.Geofence;

public interface CurbsideGeofenceService {

    void addGeofence(Geofence geofence);

    void removeGeofences();

    void addGeofenceFromLatLng(@NonNull String requestId, double latitude, double longitude, long timeout);

    void removeGeofenceById(String requestId);
}
