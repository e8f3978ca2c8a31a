// Stand-in for the Tealium library (com.tealium), because Tealium is not served by the registry.
// Own code written from the project's caller (TealiumManager): tracking calls are accepted and
// kept in memory, nothing is sent.
package com.tealium.internal.data;

import java.util.HashMap;
import java.util.Map;

/** One tracked event or view with its data. */
public final class Dispatch {

    private final String type;

    private final String name;

    private final Map<String, Object> data = new HashMap<>();

    public Dispatch(String type, String name, Map<String, ?> data) {
        this.type = type;
        this.name = name;
        if (data != null) {
            this.data.putAll(data);
        }
    }

    @Override
    public String toString() {
        return type + " " + name + " " + data;
    }
}
