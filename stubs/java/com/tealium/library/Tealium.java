// Stand-in for the Tealium library (com.tealium), because Tealium is not served by the registry.
// Own code written from the project's caller (TealiumManager): tracking calls are accepted and
// kept in memory, nothing is sent.
package com.tealium.library;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tealium.internal.data.Dispatch;
import com.tealium.internal.tagbridge.RemoteCommand;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A named tracking instance. */
public final class Tealium {

    private static final Map<String, Tealium> INSTANCES = new HashMap<>();

    private final DataSources dataSources;

    private final List<Dispatch> dispatches = new ArrayList<>();

    private final Map<String, RemoteCommand> remoteCommands = new HashMap<>();

    private Tealium(String name, Config config) {
        dataSources = new DataSources(config.application
                .getSharedPreferences("tealium." + name, Context.MODE_PRIVATE));
    }

    public static synchronized Tealium createInstance(String name, Config config) {
        Tealium instance = new Tealium(name, config);
        INSTANCES.put(name, instance);
        return instance;
    }

    /** Null until createInstance has made the instance of that name. */
    public static synchronized Tealium getInstance(String name) {
        return INSTANCES.get(name);
    }

    public void trackEvent(String eventName, Map<String, ?> data) {
        track("event", eventName, data);
    }

    public void trackView(String viewName, Map<String, ?> data) {
        track("view", viewName, data);
    }

    private synchronized void track(String type, String name, Map<String, ?> data) {
        dispatches.add(new Dispatch(type, name, data));
    }

    /** Kept under its command id; there is no tag bridge here to invoke it. */
    public synchronized void addRemoteCommand(RemoteCommand command) {
        remoteCommands.put(command.getCommandName(), command);
    }

    public DataSources getDataSources() {
        return dataSources;
    }

    /** Account, profile and environment of an instance, and its listeners. */
    public static final class Config {

        private final Application application;

        private final List<EventListener> eventListeners = new ArrayList<>();

        private Config(Application application) {
            this.application = application;
        }

        /** Account, profile and environment only name the place that data would be sent to. */
        public static Config create(Application application, String account, String profile,
                String environment) {
            return new Config(application);
        }

        /** Nothing is logged here, so the level changes nothing. */
        public void setForceOverrideLogLevel(String logLevel) {
        }

        public List<EventListener> getEventListeners() {
            return eventListeners;
        }
    }

    /** Values kept with an instance. */
    public static final class DataSources {

        private final SharedPreferences persistent;

        DataSources(SharedPreferences persistent) {
            this.persistent = persistent;
        }

        /** Values that outlive the process, stored per instance. */
        public SharedPreferences getPersistentDataSources() {
            return persistent;
        }
    }
}
