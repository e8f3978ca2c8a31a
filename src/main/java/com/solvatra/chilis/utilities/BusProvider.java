package com.solvatra.chilis.utilities;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's single Otto bus. Events may be posted from any thread and reach subscribers on the
 * posting thread.
 */
public final class BusProvider {

    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }

    public static void post(Object event) {
        BUS.post(event);
    }
}
