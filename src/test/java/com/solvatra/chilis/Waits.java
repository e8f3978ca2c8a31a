package com.solvatra.chilis;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Lets the app's background work (Rx on io threads, the stand-in server) reach the main looper. */
public final class Waits {

    private Waits() {
    }

    /** Runs the main looper, moving its clock on, until the condition holds or ten seconds pass. */
    public static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return condition.getAsBoolean();
    }
}
