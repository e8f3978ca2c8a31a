/*
 * Holds the set of registered geofences, keyed by request id, and posts a StateUpdatedEvent to the
 * bus when one is added or removed through removeGeofence. It also builds geofences with the fixed
 * radius, transitions and timings below. It counts as active while any geofence is held.
 */
package com.solvatra.chilis.features.dinein.state;

import androidx.annotation.NonNull;

import com.solvatra.chilis.event.state.StateUpdatedEvent;
import com.solvatra.chilis.states.AppState;
import com.solvatra.chilis.utilities.BusProvider;
import com.google.android.gms.location.Geofence;

import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

public class DineInGeofenceState implements AppState {

	// 200 meters
	public static final float GEOFENCE_RADIUS_IN_METERS = 200.0f;

	// Minimum time to wait for transition in milliseconds
	public static final int GEOFENCE_LOITERING_DELAY_IN_MS = 1 * 1000;

	// Device location updates in milliseconds (10 seconds)
	public static final int GEOFENCE_RESPONSIVENESS_MS =  10 * 1000;

	/**
	 * Orders geofences by request id, so the TreeSet treats two geofences with the same id as the
	 * same element; a null id would throw.
	 */
	public static class GeofenceComparator implements Comparator<Geofence> {

		private GeofenceComparator() {}

		@Override
		public int compare(Geofence o1, Geofence o2) {
			return o1.getRequestId().compareTo(o2.getRequestId());
		}
	}

	private Set<Geofence> geofences;

	public DineInGeofenceState() {
		geofences = new TreeSet<>(new GeofenceComparator());
	}

	/**
	 * A geofence whose id is already held is not replaced, yet the update event is still posted.
	 */
	public void addGeofence(Geofence geofence) {
		geofences.add(geofence);
		BusProvider.post(new StateUpdatedEvent());
	}

	/**
	 * Only builds the geofence, with enter, exit and dwell transitions; a dwell fires after 1000
	 * ms inside, and the result is not stored here.
	 */
	public Geofence addGeofenceFromLatLng(@NonNull String requestId, @NonNull double latitude, @NonNull double longitude, long expirationDurationInMs) {
		return new Geofence.Builder()
				.setRequestId(requestId)
				.setCircularRegion(latitude, longitude, GEOFENCE_RADIUS_IN_METERS)
				.setExpirationDuration(expirationDurationInMs)
				.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER|Geofence.GEOFENCE_TRANSITION_EXIT | Geofence.GEOFENCE_TRANSITION_DWELL)
				.setLoiteringDelay(GEOFENCE_LOITERING_DELAY_IN_MS)
				.setNotificationResponsiveness(GEOFENCE_RESPONSIVENESS_MS)
				.build();
	}

	public Set<Geofence> getGeofences() {
		return geofences;
	}

	public boolean hasGeofenceById(@NonNull String requestId) {
		for (Geofence geofence : geofences) {
			if (requestId.equals(geofence.getRequestId())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isActive() {
		return !geofences.isEmpty();
	}

	public boolean removeGeofence(Geofence geofence) {
		// The update event is posted after removal, and only if something was removed.
		boolean removed = geofences.remove(geofence);
		if (removed) {
			BusProvider.post(new StateUpdatedEvent());
		}
		return removed;
	}

	/**
	 * Returns false when no held geofence has the id.
	 */
	public boolean removeGeofenceById(@NonNull String requestId) {
		Geofence targetGeofence = null;
		for (Geofence geofence : geofences) {
			if (requestId.equals(geofence.getRequestId())) {
				targetGeofence = geofence;
				break;
			}
		}
		return targetGeofence != null && geofences.remove(targetGeofence);
	}
}
