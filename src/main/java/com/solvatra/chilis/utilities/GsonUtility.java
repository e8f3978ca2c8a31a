package com.solvatra.chilis.utilities;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Holds one shared Gson for the process. All helpers go through New Relic's GsonInstrumentation.
 */
@Instrumented
public class GsonUtility {
    private static GsonUtility gsonUtility;

    private Gson gson = new Gson();

    private GsonUtility() {
    }

    /**
     * Get the shared Gson utility
     *
     * @return GsonUtilty
     */
    public static synchronized GsonUtility getInstance() {
        // Lazy creation inside a synchronized method, so concurrent first calls still build a
        // single instance.
        if (gsonUtility == null) {
            gsonUtility = new GsonUtility();
        }
        return gsonUtility;
    }

    /**
     * Returns the shared Gson object
     *
     * @return Gson object
     */
    private Gson getGson() {
        return gson;
    }

    /**
     * Converts json string to given class object
     *
     * @param json string
     * @param cls  class
     * @param <T>  return
     * @return return
     */
     public static <T> T fromJson(String json, Class<T> cls) {
        Gson gson = GsonUtility.getInstance().getGson();
        // The instanceof test is true for any non-null Gson, so this always calls
        // GsonInstrumentation.
        return gson instanceof Gson ?
                GsonInstrumentation.fromJson(gson, json, cls) :
                gson.fromJson(json, cls);
    }

    /**
     * Converts Json element to given class object
     *
     * @param json string
     * @param cls  class
     * @param <T>  return
     * @return return
     */
     public static <T> T fromJson(JsonElement json, Class<T> cls) {
        // Same routing as the String overload.
        Gson gson = GsonUtility.getInstance().getGson();
        return gson instanceof Gson ?
                GsonInstrumentation.fromJson(gson, json, cls) :
                gson.fromJson(json, cls);
    }

    /**
     * Converts an object to json string
     *
     * @param src type
     * @return string
     */
     public static String toJson(Object src) {
        // Serializes with the same shared Gson instance.
        Gson gson = GsonUtility.getInstance().getGson();
        return gson instanceof Gson ?
                GsonInstrumentation.toJson(gson, src) :
                gson.toJson(src);
    }
}
