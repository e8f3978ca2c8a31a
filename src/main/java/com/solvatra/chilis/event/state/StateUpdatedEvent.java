package com.solvatra.chilis.event.state;

/**
 * This is an event published to the RxBus when any piece of app's state is changed.
 *
 */

public final class StateUpdatedEvent {
}
