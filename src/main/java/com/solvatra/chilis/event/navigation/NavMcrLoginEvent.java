package com.solvatra.chilis.event.navigation;

/**
 * This is an event published to the RxBus when it is time to open the MCR Login screen.
 *
 */

public final class NavMcrLoginEvent {
}
