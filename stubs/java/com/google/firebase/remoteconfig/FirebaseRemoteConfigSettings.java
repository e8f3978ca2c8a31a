// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), because firebase-config
// is not served by the registry. Written from the project's caller (PromoCardViewImpl): no
// server is reached, a fetch completes with no new values and every key reads its default.
package com.google.firebase.remoteconfig;

/** Settings of FirebaseRemoteConfig. */
public final class FirebaseRemoteConfigSettings {

    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(long minimumFetchIntervalInSeconds) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public static final class Builder {

        private long minimumFetchIntervalInSeconds = 12 * 60 * 60;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds);
        }
    }
}
