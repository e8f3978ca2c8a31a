/*
 * Passes a single McaProfile along; the field has no setter, so it stays as constructed.
 */
package com.solvatra.chilis.event;

import com.solvatra.chilis.model.McaProfile;

public class MCAProfileArgEvent {
    private McaProfile mcaProfile;

    public MCAProfileArgEvent(McaProfile mcaProfile) {
        this.mcaProfile = mcaProfile;
    }

    public McaProfile getMcaProfile() {
        return mcaProfile;
    }
}
