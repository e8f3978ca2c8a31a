package com.solvatra.chilis.event.navigation;

/**
 * This is an event published to the RxBus when it is time to open the no wait timer for existing no wait.
 *
 */

public final class NavNoWaitAlreadyInLineEvent {

}
