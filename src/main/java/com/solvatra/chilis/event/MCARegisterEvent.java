/*
 * Wraps one McaProfile given at construction and returns that same reference from its only getter.
 */
package com.solvatra.chilis.event;

import com.solvatra.chilis.model.McaProfile;

public class MCARegisterEvent {
    private McaProfile mcaProfile;

    public MCARegisterEvent(McaProfile mcaProfile) {
        this.mcaProfile = mcaProfile;
    }

    public McaProfile getMcaProfile() {
        return mcaProfile;
    }
}
