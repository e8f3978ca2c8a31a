/*
 * Event object that carries the order ID as mutable state.
 */
package com.solvatra.chilis.features.dinein.event

class DineInUserArrivedEvent(var orderId: String) {
}
