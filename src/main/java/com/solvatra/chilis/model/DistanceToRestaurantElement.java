package com.solvatra.chilis.model;

/**
 * Has no fields, so Gson maps nothing into it.
 */
public class DistanceToRestaurantElement {

}
