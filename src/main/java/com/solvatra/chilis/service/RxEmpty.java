/*
 * Lets a type report, through isRxEmpty(), whether it counts as empty.
 */
package com.solvatra.chilis.service;

public interface RxEmpty {
    boolean isRxEmpty();
}
