// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served here):
// one instance per process; logged events go to Logcat while collection is enabled.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    private var enabled = true
    private var userId: String? = null

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setUserId(id: String?) {
        userId = id
    }

    fun logEvent(name: String, params: Bundle?) {
        if (enabled) Log.i("FirebaseAnalytics", "$name user=$userId ${params?.keySet()?.associateWith { params.get(it) }}")
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
