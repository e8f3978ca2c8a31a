package com.solvatra.chilis.event.navigation;

/**
 * This is an event published to the RxBus when it is time to close the Dine In section.
 *
 */

public class NavCloseDineInEvent {
}
