package com.solvatra.chilis.event.curbside;

/**
 * This is an event notifying the app that the user dismissed the redirect curbside dialog
 *
 */

public class DismissCurbsideRedirectDialogEvent {
}
