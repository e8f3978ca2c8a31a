package com.solvatra.chilis.event.navigation;

/**
 * This is an event published to the RxBus when the user has not arrived and their location indicates they may
 * not even be close to the restaurant.
 *
 */

public class NavCurbsideNotArrivedNotCloseEvent {
}
