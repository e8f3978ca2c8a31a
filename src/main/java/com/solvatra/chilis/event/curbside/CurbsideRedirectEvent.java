package com.solvatra.chilis.event.curbside;

/**
 * This is an event notifying the app that the user needs to go the curbside view
 *
 */

public class CurbsideRedirectEvent {
}
