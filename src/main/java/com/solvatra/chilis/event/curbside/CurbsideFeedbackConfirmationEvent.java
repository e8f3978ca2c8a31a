package com.solvatra.chilis.event.curbside;

/**
 * This is an event notifying the app that the the user has successfully submitted their Curbside feedback
 *
 */
public class CurbsideFeedbackConfirmationEvent {}
