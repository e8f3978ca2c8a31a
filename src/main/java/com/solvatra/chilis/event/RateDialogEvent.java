/*
 * Holds a force flag and an optional follow-up event object.
 */
package com.solvatra.chilis.event;

public class RateDialogEvent {
    private boolean force;
    /**
     * Stays null unless setEventIfNotShown() is called, because no constructor sets it.
     */
    private Object eventIfNotShown;

    public RateDialogEvent() {
        // The no-argument form means force is true.
        this(true);
    }

    public RateDialogEvent(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return this.force;
    }

    public Object getEventIfNotShown() {
        return eventIfNotShown;
    }

    public void setEventIfNotShown(Object event) {
        this.eventIfNotShown = event;
    }
}
