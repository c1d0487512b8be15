// Stand-in for Firebase Crashlytics (no crash-report service here): recorded exceptions go to the
// device log while collection is enabled.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    private var collectionEnabled = true

    fun recordException(throwable: Throwable) {
        if (collectionEnabled) Log.e("FirebaseCrashlytics", "non-fatal", throwable)
    }

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
