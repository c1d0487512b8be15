// Stand-in for Firebase Remote Config's settings (com.google.firebase:firebase-config).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(
    val minimumFetchIntervalInSeconds: Long,
    val fetchTimeoutInSeconds: Long
) {
    class Builder {
        private var minimumFetchInterval = 12 * 60 * 60L
        private var fetchTimeout = 60L

        /**
         * Negative seconds pass here; Firebase's setters throw IllegalArgumentException for them.
         */
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchInterval = seconds }
        fun setFetchTimeoutInSeconds(seconds: Long) = apply { fetchTimeout = seconds }
        fun build() = FirebaseRemoteConfigSettings(minimumFetchInterval, fetchTimeout)
    }
}
