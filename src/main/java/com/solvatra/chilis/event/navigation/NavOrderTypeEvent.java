package com.solvatra.chilis.event.navigation;

/**
 * This is an event published to the RxBus when it is time to open the order type screen (to be chosen before accessing online order).
 *
 */

public final class NavOrderTypeEvent {
}
