/*
 * Keeps GeofenceState as the record of added geofences and mirrors each addition and removal to
 * the Play services geofencing client. An add checks state by request id, stores the geofence,
 * then requests enter-triggered monitoring through one shared PendingIntent aimed at
 * GeofenceBroadcastReceiver. A failed registration removes the entry from state again. Client
 * calls need a connected GoogleApiClient; otherwise a toast is shown and the client is not called,
 * while the state change still happens.
 */
package com.solvatra.chilis.service.curbside;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.states.GeofenceState;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;

public class CurbsideGeofenceServiceImpl implements CurbsideGeofenceService,
        Dependency,
        ResultCallback<Status> {

    public static final String TAG = CurbsideGeofenceServiceImpl.class.getCanonicalName();

    /**
     * Filled by injectDependencies, which the constructor calls before anything else.
     */
    private GeofenceState geofenceState;

    private Context context;

    private GoogleApiClient googleApiClient;

    /**
     * Created lazily by getGeofencePendingIntent and then reused, so every registration shares one
     * intent.
     */
    private PendingIntent geofencePendingIntent;

    public CurbsideGeofenceServiceImpl(Context context, GoogleApiClient googleApiClient) {
        injectDependencies();

        this.context = context;
        this.googleApiClient = googleApiClient;
        this.geofencePendingIntent = null;
    }

    @Override
    public void injectDependencies() {
        geofenceState = ChilisApp.getAppInjector().get(GeofenceState.class);
    }

    private GeofencingRequest getEnterGeofencingRequest(Geofence geofence) {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();

        // With INITIAL_TRIGGER_ENTER, a device that is already inside the area when the geofence
        // is added gets an enter event right away.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofence(geofence);

        return builder.build();
    }

    private PendingIntent getGeofencePendingIntent() {
        if (geofencePendingIntent != null) {
            return geofencePendingIntent;
        }

        Intent intent = new Intent(context, GeofenceBroadcastReceiver.class);

        // Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent each time. It
        // must be mutable because location services add the transition data to the intent.
        geofencePendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        return geofencePendingIntent;
    }

    private void watchGeofence(final Geofence geofence) {
        // When the client is disconnected, the geofence already stored by the caller stays in
        // state, so a later add with the same id returns early.
        if (!googleApiClient.isConnected()) {
            Toast.makeText(context, "Google API client isn't connected", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            LocationServices.getGeofencingClient(context)
                    .addGeofences(getEnterGeofencingRequest(geofence), getGeofencePendingIntent())
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // Rolling state back on failure lets a later add with this request id
                            // try again.
                            geofenceState.removeGeofenceById(geofence.getRequestId());
                        }
                    });
        } catch (SecurityException securityException) {
            // Location services throw SecurityException when location permission is missing; the
            // state entry is rolled back here as well.
            geofenceState.removeGeofenceById(geofence.getRequestId());
            logSecurityException(securityException);
        }
    }

    @Override
    public void addGeofence(Geofence geofence) {
        // Duplicate request ids are ignored, so the client never receives the same geofence twice
        // from this path.
        if (geofenceState.hasGeofenceById(geofence.getRequestId())) {
            return;
        }

        geofenceState.addGeofence(geofence);

        watchGeofence(geofence);
    }

    @Override
    public void addGeofenceFromLatLng(@NonNull String requestId, double latitude, double longitude, long timeout) {
        if (geofenceState.hasGeofenceById(requestId)) {
            return;
        }

        // GeofenceState builds and stores the Geofence from the coordinates and timeout, and
        // returns it for registration.
        Geofence geofence = geofenceState.addGeofenceFromLatLng(requestId, latitude, longitude, timeout);

        watchGeofence(geofence);
    }

    @Override
    public void removeGeofenceById(String requestId) {
        // State is cleared before the client call, so the entry is gone even if the client turns
        // out to be disconnected.
        geofenceState.removeGeofenceById(requestId);

        unwatchGeofence(requestId);
    }

    @Override
    public void removeGeofences() {
        // Each geofence is unregistered by its id, and then the list that getGeofences returns is
        // cleared.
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
            // The client removes geofences by a list of ids, so a single id is wrapped in a
            // one-element list.
            ArrayList<String> geofenceIds = new ArrayList<>();
            geofenceIds.add(requestId);

            LocationServices.getGeofencingClient(context).removeGeofences(geofenceIds);
        } catch (SecurityException securityException) {
            logSecurityException(securityException);
        }
    }

    @Override
    public void onResult(@NonNull Status status) {
        if (!status.isSuccess()) {
            String errorMessage = status.toString();
        }
    }

    private void logSecurityException(SecurityException securityException) {
    }
}
