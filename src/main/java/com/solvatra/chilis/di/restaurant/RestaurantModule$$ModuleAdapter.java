/*
 * Holds no binder methods, since RestaurantModule declares no providers of its own.
 */
package com.solvatra.chilis.di.restaurant;

@SuppressWarnings("all")
public final class RestaurantModule$$ModuleAdapter {
}
