/*
 * Drives the selfie challenges of the manual liveness screen. start configures the face-detect
 * view and chains the server's challenges: each verified face advances challengeIndex, and after
 * the last one the navigator is told that liveness passed. onStart opens the front camera and a
 * face detector with all landmarks, whose faces feed the view, and onStop releases both. While the
 * view reports recording, each frame is appended to the session's selfie frames and back
 * navigation is disabled.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.core.SdkConfig
import com.velvefen.passbase_sdk.models.ChallengeParameters
import com.velvefen.passbase_sdk.models.SelfieSettings
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.CameraDevice
import com.velvefen.passbase_sdk.ui.liveness_manual.camera.CameraService

/**
 * The selfie video: front-camera frames go to the face detector and its faces to the face-detect
 * view, which runs the server's challenges one after the other; frames are kept while it records.
 */
internal class LivenessManualPresenter(
    private val view: LivenessManualView,
    private val cameraService: CameraService,
    private val navigator: LivenessNavigator,
    private val settings: SdkConfig
) {

    private var detector: FaceDetector? = null
    /**
     * Set only through the view's record callbacks and release; it is read on every camera frame
     * to decide whether that frame is kept.
     */
    private var recording = false
    private var challengeIndex = 0

    fun start() {
        val faceDetectView = view.faceDetectView ?: return
        val parameters = ChallengeParameters(settings.challenges)
        val ids = parameters.ids()
        challengeIndex = 0
        // Hold 1500 ms, challenge timeout 15000 ms and no-face timeout 5000 ms, in the order
        // SelfieSettings declares them.
        faceDetectView.setSelfieSettings(SelfieSettings(1500L, 15000L, 5000L))
        faceDetectView.setPreviewSize(CameraDevice.HEIGHT, CameraDevice.WIDTH)
        faceDetectView.setStartRecordCallback { setRecording(true) }
        faceDetectView.setStopRecordCallback { setRecording(false) }
        faceDetectView.setOnFaceVerify {
            // Example: with ids [a, b], the first verified face sets the index to 1 and arms b;
            // the second sets it to 2, which is past the end, so the navigator is called.
            challengeIndex++
            if (challengeIndex < ids.size) faceDetectView.setChallenge(parameters, ids[challengeIndex])
            else navigator.onLivenessPassed()
        }
        faceDetectView.setChallenge(parameters, ids.firstOrNull().orEmpty())
    }

    fun onStart() {
        val detector = FaceDetection.getClient(
            FaceDetectorOptions.Builder().setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL).build()
        )
        this.detector = detector
        cameraService.start(CameraDevice.FACING_FRONT) { frame, width, height ->
            val faceDetectView = view.faceDetectView
            val preview = view.preview
            // Frames that arrive before bindView or before layout (view width 0) are dropped
            // completely: they are neither kept nor run through the detector.
            if (faceDetectView != null && preview != null && faceDetectView.width > 0) {
                if (recording) PassbaseSdk.session().selfieFrames.add(frame)
                faceDetectView.setPreviewOffset(preview.width, preview.height)
                detector.process(InputImage.fromByteArray(frame, width, height, 0, InputImage.IMAGE_FORMAT_NV21))
                    .addOnSuccessListener { faces -> faceDetectView.setRuntimeData(faces) }
            }
        }
    }

    fun onStop() {
        cameraService.release()
        // The detector is created anew on each onStart, so it is closed and cleared here to pair
        // with it.
        detector?.close()
        detector = null
    }

    fun release() {
        setRecording(false)
    }

    private fun setRecording(recording: Boolean) {
        this.recording = recording
        navigator.setBackEnabled(!recording)
    }
}
