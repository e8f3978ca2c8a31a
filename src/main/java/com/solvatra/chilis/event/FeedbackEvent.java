/*
 * Has no state; only its type distinguishes this event.
 */
package com.solvatra.chilis.event;

public class FeedbackEvent {
}
