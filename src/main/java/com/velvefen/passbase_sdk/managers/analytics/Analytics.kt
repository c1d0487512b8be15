package com.velvefen.passbase_sdk.managers.analytics

import android.util.Log
import com.velvefen.passbase_sdk.managers.logging.LogLevel

/**
 * The SDK's log and its events (screens, steps), tagged with the session's tracking info.
 */
class Analytics {

    private var trackingInfo: String? = null

    fun log(message: String, level: LogLevel = LogLevel.DEBUG) {
        Log.println(level.priority, "PassbaseSdk", message)
    }

    fun trackScreen(name: String) {
        logEvent("screen_$name")
    }

    fun logEvent(name: String, value: String? = null) {
        log("event $name${value?.let { " $it" } ?: ""}${trackingInfo?.let { " [$it]" } ?: ""}")
    }

    fun setTrackingInfo(info: String?) {
        trackingInfo = info
    }
}
