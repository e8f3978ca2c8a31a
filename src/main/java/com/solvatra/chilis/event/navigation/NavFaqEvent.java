package com.solvatra.chilis.event.navigation;

/**
 * This is an event published to the RxBus when it is time to show the FAQ activity.
 *
 */

public class NavFaqEvent {
}
