/*
 * Holds the last location given to it and is active while one is set. Unlike most state holders
 * here, setLocation posts no StateUpdatedEvent.
 */
package com.solvatra.chilis.states;

import android.location.Location;

public class UserLocationState implements AppState
{

    private Location location;

    public Location getLocation()
    {
        return location;
    }

    @Override
    public boolean isActive()
    {
        return location != null;
    }

    public void setLocation(Location location)
    {
        this.location = location;
    }

}
