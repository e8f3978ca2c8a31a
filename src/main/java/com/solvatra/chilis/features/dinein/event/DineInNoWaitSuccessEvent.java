/*
 * Field-less marker event; subscribers react to its type alone.
 */
package com.solvatra.chilis.features.dinein.event;

public final class DineInNoWaitSuccessEvent {}
