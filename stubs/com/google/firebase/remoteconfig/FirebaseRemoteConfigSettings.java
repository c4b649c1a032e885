// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings, as the app calls it.
package com.google.firebase.remoteconfig;

/** The config settings; the fetch interval only matters to a server, which there is none of here. */
public class FirebaseRemoteConfigSettings {

    /** The settings builder. */
    public static class Builder {
        /**
         * This stub drops the interval, unlike the real builder, which keeps it.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
