package com.solvatra.chilis.event.nowait;

/**
 * This is an event published to the RxBus when it is time to open the no wait join line screen.
 *
 */

public class NoWaitJoinLineEvent {
}
