/*
 * Keeps the fences the app registers, ordered and de-duplicated by request id through
 * GeofenceComparator. addGeofenceFromLatLng builds a circular fence from the class constants and
 * stores it, and lookup and removal match on request id. Changes post a StateUpdatedEvent, and the
 * state is active while any fence is held.
 */
package com.solvatra.chilis.states;

import androidx.annotation.NonNull;

import com.solvatra.chilis.event.state.StateUpdatedEvent;
import com.solvatra.chilis.utilities.BusProvider;
import com.google.android.gms.location.Geofence;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * The GeofenceState holds all geofences we have registered for this application.
 */
public class GeofenceState implements AppState
{

    /**
     * Prevent extraneous updates that a geofence event might have if we're inside the fence for n amount of time.
     */
    public static final int GEOFENCE_LOITERING_DELAY_IN_MS = 1 * 1000;

    public static final float GEOFENCE_RADIUS_IN_METERS = 200;

    /**
     * Used to set a tradeoff between accuracy and battery drain.
     */
    public static final int GEOFENCE_RESPONSIVENESS_MS = 10 * 1000;

    /**
     * Orders by request id alone, so the TreeSet treats two fences with the same id as one element
     * whatever their regions. The private constructor means only GeofenceState creates it.
     */
    public static class GeofenceComparator implements Comparator<Geofence>
    {

        private GeofenceComparator()
        {
        }

        @Override
        public int compare(Geofence firstGeofence, Geofence secondGeofence)
        {
            return firstGeofence.getRequestId().compareTo(secondGeofence.getRequestId());
        }

    }

    private Set<Geofence> geofences;

    public GeofenceState()
    {
        geofences = new TreeSet<>(new GeofenceComparator());
    }

    public void addGeofence(Geofence geofence)
    {
        // When a fence with the same id is already held, TreeSet.add keeps the old one and drops
        // this one, yet the event is still posted.
        this.geofences.add(geofence);
        BusProvider.post(new StateUpdatedEvent());
    }

    public Geofence addGeofenceFromLatLng(@NonNull String requestId, @NonNull double lat, @NonNull double lng, long expirationDurationMs)
    {
        // Example: lat and lng give a 200 m circle that reports enter, exit and dwell, with dwell
        // firing after 1000 ms inside. The transition flags are bit values combined with OR.
        Geofence newGeofence = new Geofence.Builder().setRequestId(requestId)
                                                     .setCircularRegion(lat, lng, GeofenceState.GEOFENCE_RADIUS_IN_METERS)
                                                     .setExpirationDuration(expirationDurationMs)
                                                     .setTransitionTypes(
                                                             Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT | Geofence.GEOFENCE_TRANSITION_DWELL)
                                                     .setLoiteringDelay(GeofenceState.GEOFENCE_LOITERING_DELAY_IN_MS)
                                                     .setNotificationResponsiveness(GeofenceState.GEOFENCE_RESPONSIVENESS_MS).build();
        addGeofence(newGeofence);

        return newGeofence;
    }

    public Set<Geofence> getGeofences()
    {
        return geofences;
    }

    public boolean hasGeofenceById(@NonNull String requestId)
    {
        for (Geofence geofence : geofences)
        {
            if (requestId.equals(geofence.getRequestId()))
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isActive()
    {
        return !geofences.isEmpty();
    }

    /**
     * Matching uses the comparator, so a held fence with the same request id is removed even if it
     * is a different instance.
     */
    public boolean removeGeofence(Geofence geofence)
    {
        // Posted after the removal, and posted even when nothing matched.
        boolean removed = geofences.remove(geofence);
        BusProvider.post(new StateUpdatedEvent());
        return removed;
    }

    public boolean removeGeofenceById(@NonNull String requestId)
    {
        Geofence geofenceToRemove = null;
        Iterator<Geofence> iterator = geofences.iterator();
        while (iterator.hasNext())
        {
            Geofence geofence = iterator.next();
            if (requestId.equals(geofence.getRequestId()))
            {
                geofenceToRemove = geofence;
                break;
            }
        }

        // The loop stopped at the first match, so removing through the set here does not disturb
        // the finished iteration.
        boolean removed = geofenceToRemove != null && geofences.remove(geofenceToRemove);

        // Unlike removeGeofence, the event is posted only when an id matched.
        if (geofenceToRemove != null)
        {
            BusProvider.post(new StateUpdatedEvent());
        }

        return removed;
    }

}
