package com.solvatra.chilis.event.state;

import android.location.Location;

/**
 * This is an event published to the RxBus when the location in the app's state is changed.
 *
 */

public final class LocationStateUpdatedEvent {

    private Location location;

    /**
     * Keeps the Location reference passed in, so later changes to that object show through
     * getLocation.
     */
    public LocationStateUpdatedEvent(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
