package com.solvatra.chilis.event.account;

/**
 * This is an event published to the RxBus when Another activity needs to force a logout
 *
 */

public final class LogoutEvent {}
