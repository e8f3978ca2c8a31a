// Stand-in for the Tealium library (com.tealium), because Tealium is not served by the registry.
// Own code written from the project's caller (TealiumManager): tracking calls are accepted and
// kept in memory, nothing is sent.
package com.tealium.library;

import com.tealium.internal.data.Dispatch;

/** Decides whether a dispatch is dropped or queued; by default neither is changed. */
public class DispatchValidator {

    public DispatchValidator() {
    }

    public boolean shouldDrop(Dispatch dispatch) {
        return false;
    }

    public boolean shouldQueue(Dispatch dispatch, boolean shouldQueue) {
        return shouldQueue;
    }
}
