package com.solvatra.chilis.event;

/**
 * Interface just to mark a class as an event.
 */
public interface BusEvent { }
