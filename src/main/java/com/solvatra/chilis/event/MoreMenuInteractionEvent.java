/*
 * Carries one int id, fixed at construction and read back through getId().
 */
package com.solvatra.chilis.event;

public class MoreMenuInteractionEvent {

    private int mId;

    public MoreMenuInteractionEvent(int id) {
        this.mId = id;
    }

    public int getId() {
        return this.mId;
    }

}
