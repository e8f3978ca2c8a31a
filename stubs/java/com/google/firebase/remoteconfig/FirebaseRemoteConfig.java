// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), because firebase-config
// is not served by the registry. Written from the project's caller (PromoCardViewImpl): no
// server is reached, a fetch completes with no new values and every key reads its default.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Parameter values of the app. */
public final class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Nothing is fetched, so the fetch interval has nothing to limit. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Succeeds with false: no values were fetched, so none were activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** No value is ever fetched and no defaults are set, so every key reads the static default. */
    public boolean getBoolean(String key) {
        return false;
    }
}
