// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): events would go to
// Google's servers, which are not reached from here; they are only logged.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    private var collectionEnabled = true

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun setUserId(id: String?) {
        if (collectionEnabled) Log.d("FirebaseAnalytics", "user id $id")
    }

    fun logEvent(name: String, params: Bundle?) {
        if (collectionEnabled) Log.d("FirebaseAnalytics", "$name $params")
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
