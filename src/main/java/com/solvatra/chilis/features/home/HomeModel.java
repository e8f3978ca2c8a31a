/*
 * Declares one call that returns an Observable emitting lists of Restaurant objects.
 */
package com.solvatra.chilis.features.home;

import com.solvatra.chilis.model.restaurant.Restaurant;

import io.reactivex.Observable;

import java.util.List;

public interface HomeModel {
    Observable<List<Restaurant>> fetchNearestRestaurant();
}
