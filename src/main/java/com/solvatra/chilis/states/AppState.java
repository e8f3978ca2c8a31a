/*
 * Common contract for the state holders: each reports whether it currently holds something to act
 * on.
 */
package com.solvatra.chilis.states;

public interface AppState
{

    boolean isActive();

}
