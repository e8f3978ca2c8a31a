package com.solvatra.chilis.event.nowait;

/**
 * This is an event published to the RxBus when it is time to open the no wait status screen to show the status of a single party.
 */

public final class NoWaitStatusEvent {
}
