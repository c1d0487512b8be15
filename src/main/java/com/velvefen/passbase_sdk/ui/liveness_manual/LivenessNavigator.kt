package com.velvefen.passbase_sdk.ui.liveness_manual

import android.app.Activity
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.ui.error.ErrorScreen

/**
 * Where the manual liveness screen goes: on to the next step once the face challenges pass, to
 * the error screen when they fail; back is refused while the selfie video records.
 */
internal class LivenessNavigator {

    private var activity: Activity? = null
    private var backEnabled: (Boolean) -> Unit = {}
    private var livenessPassed = false

    fun attach(activity: Activity) {
        this.activity = activity
    }

    fun setBackEnabledCallback(callback: (Boolean) -> Unit) {
        backEnabled = callback
    }

    fun setBackEnabled(enabled: Boolean) = backEnabled(enabled)

    fun setLivenessFlag(passed: Boolean) {
        livenessPassed = passed
    }

    fun onLivenessPassed() {
        setLivenessFlag(true)
        val activity = activity ?: return
        PassbaseSdk.flow().next()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    fun onLivenessFailed() {
        val activity = activity ?: return
        ErrorScreen.launchLivenessError(activity, false)
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
