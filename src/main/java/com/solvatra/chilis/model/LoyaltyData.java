/*
 * Common type for loyalty items; each implementation reports a fixed view-type number.
 */
package com.solvatra.chilis.model;

public interface LoyaltyData {

    int getDataViewType();
}
