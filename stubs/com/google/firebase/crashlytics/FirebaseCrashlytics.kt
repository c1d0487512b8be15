// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): there is no
// Crashlytics server here, so recorded exceptions go to the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    private var collectionEnabled = false

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun recordException(throwable: Throwable) {
        if (collectionEnabled) Log.w("FirebaseCrashlytics", "non-fatal", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
