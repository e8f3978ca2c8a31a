package com.solvatra.chilis.account;

import com.google.gson.JsonObject;
import com.solvatra.chilis.standin.StandInServer;

import java.lang.reflect.Field;

/** The stand-in server's live data: what it stored from the app's calls, and what it serves. */
public final class StandInData {

    private StandInData() {
    }

    public static JsonObject get() {
        try {
            Field data = StandInServer.class.getDeclaredField("data");
            data.setAccessible(true);
            return (JsonObject) data.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
