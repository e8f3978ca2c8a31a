/*
 * Wraps one McaProfile set at construction; there is no setter, so the reference never changes.
 */
package com.solvatra.chilis.event;

import com.solvatra.chilis.model.McaProfile;

public class ConfirmationExistingEvent {
    private McaProfile mcaProfile;

    public ConfirmationExistingEvent(McaProfile mcaProfile) {
        this.mcaProfile = mcaProfile;
    }

    public McaProfile getMcaProfile() {
        return mcaProfile;
    }
}
