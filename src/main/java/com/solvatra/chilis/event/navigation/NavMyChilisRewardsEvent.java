package com.solvatra.chilis.event.navigation;

/**
 * This is an event published to the RxBus when it is time to show the rewards activity.
 *
 */

public final class NavMyChilisRewardsEvent {

    /**
     * Final and set once in the constructor, so it keeps the login state from when the event was
     * built.
     */
    private final boolean loggedIn;

    public NavMyChilisRewardsEvent(boolean isLoggedIn) {
        loggedIn = isLoggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
