package com.solvatra.chilis.event.nowait;

/**
 * This is an event published to the RxBus when it is time to cancel an existing no wait.
 *
 */

public final class NoWaitCancelEvent {
}
