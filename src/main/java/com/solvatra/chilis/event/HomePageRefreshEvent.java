/*
 * Tells a receiver whether a home refresh is forced and which HomeDashboardRefreshFlag values
 * apply.
 */
package com.solvatra.chilis.event;

import androidx.annotation.NonNull;

import com.solvatra.chilis.features.home.dashboard.HomeDashboardRefreshFlag;

import java.util.EnumSet;

public class HomePageRefreshEvent {
    private boolean force;
    private EnumSet<HomeDashboardRefreshFlag> flags;

    public HomePageRefreshEvent() {
        // The no-argument form defaults to force true with the ALL set.
        this(true, HomeDashboardRefreshFlag.ALL);
    }

    public HomePageRefreshEvent(boolean force, @NonNull EnumSet<HomeDashboardRefreshFlag> flags) {
        this.force = force;
        // Stores the caller's set itself rather than a copy, so later changes to that set show
        // through getFlags().
        this.flags = flags;
    }

    public EnumSet<HomeDashboardRefreshFlag> getFlags() {
        return flags;
    }

    public boolean isForce() {
        return force;
    }
}
