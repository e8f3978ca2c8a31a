/*
 * Event object carrying a beacon scan string, readable only through its getter.
 */
package com.solvatra.chilis.features.dinein.event;

public final class DineInBeaconEvent {

    private String scanEvent;

    public DineInBeaconEvent(String scanEvent) {
		this.scanEvent = "";
        this.scanEvent = scanEvent;
    }

    public String getScanEvent() {
        return scanEvent;
    }
}
