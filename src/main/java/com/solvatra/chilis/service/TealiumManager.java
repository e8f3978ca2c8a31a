/*
 * Static wrapper around one named Tealium analytics instance. startTracking creates that instance
 * and, after a short delay, registers a remote command that copies a session id into sessionId and
 * the default shared preferences. It also updates the stored install date and launch count, then
 * sends them with app and advertising details as a launch event. trackEvent, trackView and
 * getPlatform look the instance up by the same name, so they rely on startTracking having created
 * it. Unless Constants.Tealium.FEATURE_FLAG is set, they do nothing or return "none".
 */
package com.solvatra.chilis.service;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.solvatra.chilis.Constants;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.tealium.internal.data.Dispatch;
import com.tealium.internal.listeners.WebViewCreatedListener;
import com.tealium.internal.listeners.WebViewLoadedListener;
import com.tealium.internal.tagbridge.RemoteCommand;
import com.tealium.library.DispatchValidator;
import com.tealium.library.Tealium;

import java.util.HashMap;
import java.util.Map;

public class TealiumManager {

    public static final String TAG = "com.solvatra.chilis.service.TealiumManager";

    /**
     * Empty until the "sessionId" remote command runs. Because optString falls back to null, a
     * payload without that key sets it to null.
     */
    public static String sessionId = "";

    /**
     * A null label is ignored. A non-null one becomes a String, so the call resolves to the
     * private String overload rather than recursing.
     */
    public static void trackButton(CharSequence parameter) {
        if (parameter != null) {
            trackButton(parameter.toString());
        }
    }

    public static void trackEvent(String parameter, Map<String, String> values) {
        if (values != null) {
            values.toString();
        }
        if (Constants.Tealium.FEATURE_FLAG) {
            Tealium instance = getTealiumInstance();
            instance.trackEvent(parameter, values);
        }
    }

    public static void trackView(String parameter, Map<String, String> values) {
        if (values != null) {
            values.toString();
        }
        if (Constants.Tealium.FEATURE_FLAG) {
            Tealium instance = getTealiumInstance();
            instance.trackView(parameter, values);
        }
    }

    /**
     * Every button tap is sent as the same interaction event, with the label under
     * native_mobile_button_id; for example, "Order" becomes {native_mobile_button_id=Order}.
     */
    private static void trackButton(String parameter) {
        Map<String, String> values = new HashMap<String, String>();
        values.put("native_mobile_button_id", parameter);
        trackEvent("event_native_mobile_user_interaction", values);
    }

    public static void startTracking(final Application application) {
        final String account = "TEALIUM_ACCOUNT";
        final String profile = "mobileapp";
        final String environment = "prod";
        Tealium.Config config = Tealium.Config.create(application, account,
                profile, environment);
        // Registered under "tealium_main", the name getTealiumInstance() uses to find it.
        final Tealium instance = Tealium.createInstance("tealium_main", config);
        // The session-id command is added 100 ms later on the calling thread's Looper, so
        // startTracking must be called from a thread that has one.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                instance.addRemoteCommand(new RemoteCommand("sessionId", "Syncs the Analytics Session ID") {

                    @Override
                    public void onInvoke(RemoteCommand.Response response) throws Exception {
                        // Keeps the latest session id in memory and also persists it under
                        // "session_id", so it can be read back from preferences on later launches.
                        sessionId = response.getRequestPayload().optString("sessionId", null);
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(application);
                        SharedPreferences.Editor e = sp.edit();
                        e.putString("session_id", sessionId);
                        e.commit();
                    }
                });
            }
        }, 100);

        config.setForceOverrideLogLevel("dev");
        config.getEventListeners().add(createCookieEnablerListener());

        // Preferences are updated before sendStartupInfo reads them, so the launch event carries
        // this launch's count.
        setupPreferences(application);
        sendStartupInfo(application);
    }

    private static TealiumManager.CookieEnablerListener createCookieEnablerListener() {
        return new TealiumManager.CookieEnablerListener();
    }

    private static DispatchValidator createDispatchValidator() {
        return new CustomDispatchValidator();
    }

    private static RemoteCommand createRemoteCommand() {
        return new LoggerRemoteCommand("sessionId", "Syncs the Analytics Session ID");
    }

    private static WebViewLoadedListener createWebViewLoadedListener() {
        return new LoggingWebViewLoadListener();
    }

    private static Tealium getTealiumInstance() {
        return Tealium.getInstance("tealium_main");
    }

    /**
     * A first launch, detected by a missing install_date, stores the current time in seconds and a
     * count of 1. Later launches add one, so a stored 4 becomes 5. A missing launch_count next to
     * an existing install date reads as 1 and becomes 2.
     */
    private static void setupPreferences(Application application) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(application);
        SharedPreferences.Editor e = sp.edit();
        if (sp.contains("install_date")) {
            int launchCount = sp.getInt("launch_count", 1) + 1;
            e.putInt("launch_count", launchCount);
        } else {
            float now = System.currentTimeMillis() / 1000.0f; // dividing by
                                                              // 1000 for
                                                              // seconds
            e.putFloat("install_date", now);
            e.putInt("launch_count", 1);
        }
        e.commit();
    }

    private static void sendStartupInfo(Application observable) {
        final Application application = observable;

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(application);
        // If nothing was stored, install_date is sent as 0 formatted with five decimals and
        // launch_count reads 0.
        String install_date = String.format("%.5f", settings.getFloat("install_date", 0.0f));
        String launch_count = String.valueOf(settings.getInt("launch_count", 0));
        String app_id = application.getPackageName();

        final Map<String, String> map = new HashMap<String, String>();
        map.put("bundle_id", app_id);
        map.put("bundle_version", "7.7.0");
        map.put("install_date", install_date);
        map.put("launch_count", launch_count);

        // The advertising-id lookup blocks and must not run on the main thread, so the map is
        // completed and sent from a new thread.
        new Thread() {
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(application);
                    map.put("aaid", adInfo.getId());
                    // This value is the inverse of the limit-ad-tracking setting: with limiting
                    // on, it sends "false".
                    map.put("advertiser_tracking_enabled", String.valueOf(!adInfo.isLimitAdTrackingEnabled()));
                } catch (Exception e) {
                    // advertising ID unavailable; send the launch info without it
                }
                TealiumManager.trackEvent("event_launch_info", map);
            };
        }.start();
    }

    /**
     * Reads "platform" from Tealium's persistent data. It returns "none" when the key is absent or
     * the feature flag is off.
     */
    public static String getPlatform() {
        if ((Constants.Tealium.FEATURE_FLAG)) {
            Tealium instance = getTealiumInstance();
            String platform = instance.getDataSources()
                                      .getPersistentDataSources()
                                      .getString("platform", "none");
            return platform;
        } else {
            return "none";
        }
    }

    private static final class CookieEnablerListener implements WebViewCreatedListener {

        public CookieEnablerListener() {
        }

        @Override
        public void onWebViewCreated(WebView webView) {
            // Enable cookies
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(webView, true);

            CookieManager.setAcceptFileSchemeCookies(true);
        }

        @Override
        public String toString() {
            return "EnableCookieWebViewCreatedListener";
        }
    }

    private static final class CustomDispatchValidator extends DispatchValidator {

        CustomDispatchValidator() {
            super();
        }

        @Override
        public boolean shouldDrop(Dispatch dispatch) {
            return super.shouldDrop(dispatch);
        }

        @Override
        public boolean shouldQueue(Dispatch dispatch, boolean shouldQueue) {
            return super.shouldQueue(dispatch, shouldQueue);
        }

        @Override
        public String toString() {
            return "CustomDispatchValidator";
        }
    }

    private static final class LoggingWebViewLoadListener implements WebViewLoadedListener {

        LoggingWebViewLoadListener() {
        }

        @Override
        public void onWebViewLoad(WebView webView, boolean webViewLoaded) {
        }

        @Override
        public String toString() {
            return "LoggingWebViewLoadListener";
        }
    }

    /**
     * Sets only the in-memory sessionId, unlike the command that startTracking registers, which
     * also persists it.
     */
    private static final class LoggerRemoteCommand extends RemoteCommand {

        LoggerRemoteCommand(String commandId, String description) {
            super(commandId, description);
        }

        @Override
        public void onInvoke(Response response) {
            sessionId = response.getRequestPayload().optString("sessionId", null);
        }

        @Override
        public String toString() {
            return "LoggerRemoteCommand";
        }
    }
}
