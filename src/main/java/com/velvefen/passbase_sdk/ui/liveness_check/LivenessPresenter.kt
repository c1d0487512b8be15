/*
 * Drives the liveness-check screen through LivenessView: on ON_CREATE it sets progress, builds and
 * customizes views, then runs begin, which starts on its own only in reauth mode. Both camera
 * checks must pass before manual liveness starts, and finish closes the SDK flow.
 */
package com.velvefen.passbase_sdk.ui.liveness_check

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.core.PassbaseSdk

internal class LivenessPresenter(
    private val screenView: LivenessView,
    val reauth: Boolean
) {

    /**
     * Must be set before observeLifecycle is called; while it is null, no observer is added and
     * the ON_CREATE setup never runs.
     */
    var lifecycle: Lifecycle? = null

    fun observeLifecycle() {
        lifecycle?.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                screenView.setProgressValue(PassbaseSdk.flow().fromProgress(), PassbaseSdk.flow().toProgress())
                screenView.initViews()
                screenView.applyCustomization()
                begin()
            }
        })
    }

    fun begin() {
        if (reauth) {
            screenView.setLoadingState(true, false)
            checkPermissionAndStart()
            screenView.showReauthOverlay()
        }
    }

    fun checkPermissionAndStart() {
        if (screenView.hasCameraPermission() && screenView.requestCameraPermissionIfNeeded()) {
            screenView.startManualLiveness()
        }
    }


    fun finish() {
        PassbaseSdk.flow().close()
    }
}
