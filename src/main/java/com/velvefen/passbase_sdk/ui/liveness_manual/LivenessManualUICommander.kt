package com.velvefen.passbase_sdk.ui.liveness_manual

/**
 * Runs the face-detect view while the screen is visible and sends its failures to the navigator.
 */
internal class LivenessManualUICommander(
    private val view: LivenessManualView,
    private val navigator: LivenessNavigator
) {

    fun initialize() {
        view.faceDetectView?.apply {
            setOnTimeout { navigator.onLivenessFailed() }
            setOnTotalTimeout { navigator.onLivenessFailed() }
            setOnNoFaceTimeout { navigator.onLivenessFailed() }
        }
    }

    fun activate() {
        view.faceDetectView?.startDetection()
    }

    fun deactivate() {
        view.faceDetectView?.release()
    }
}
