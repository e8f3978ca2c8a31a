package com.solvatra.chilis.event.curbside;

/**
 * This is an event notifying the app that the user has successfully checked in, ie requested attention for their ready Curbside order
 *
 */

public class CurbsideCheckInEvent {
}
