/*
 * Two interfaces split the face-detect view. FaceDetectContract is what the liveness presenter and
 * the UI commander call on it: callbacks, settings, the current challenge and each frame's faces.
 * FaceDetectDisplay is what FaceDetectPresenter calls back to draw targets, hints and progress and
 * to report success or timeouts.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual.face_detect

import com.google.mlkit.vision.face.Face
import com.velvefen.passbase_sdk.models.ChallengeParameters
import com.velvefen.passbase_sdk.models.SelfieSettings

/**
 * What the liveness screen does with the face-detect view.
 */
internal interface FaceDetectContract {
    fun setOnTotalTimeout(action: () -> Unit)
    fun setOnTimeout(action: () -> Unit)
    fun setOnFaceVerify(action: () -> Unit)
    fun setOnNoFaceTimeout(action: () -> Unit)
    fun setRuntimeData(faces: List<Face>)
    fun setChallenge(challengeParameters: ChallengeParameters, currentChallengeId: String)
    fun setSelfieSettings(settings: SelfieSettings)
    /**
     * The liveness presenter passes the preview view's width and height here on every frame before
     * it sends faces.
     */
    fun setPreviewOffset(previewOffsetX: Int, previewOffsetY: Int)
    fun setPreviewSize(previewWidth: Int, previewHeight: Int)
    fun setStartRecordCallback(callback: () -> Unit)
    fun setStopRecordCallback(callback: () -> Unit)
    fun startDetection()
    fun release()
}

/**
 * What the face-detect presenter draws and reports through the view.
 */
internal interface FaceDetectDisplay {
    fun clearHints()
    fun drawFaceCircle(inputCircle: Circle?, score: Int?)
    fun drawTarget(fvDistance: FvDistance, challengeState: ChallengeState)
    fun clearTarget()
    fun drawOverlayCircle(fvDistance: FvDistance)
    fun showBottomHint(hintType: HintType)
    fun setChallengeState(tag: ChallengeState)
    fun startProgressAnimation(fvDistance: FvDistance, duration: Long)
    fun stopProgressAnimation()
    fun clearProgressImage()
    fun showSelfieAnimation()
    fun hideSelfieAnimation()
    fun setSelfieAnimationSize(size: Int)
    /**
     * FaceDetectPresenter calls startRecording on entering HOLD, and stopRecording when it leaves
     * HOLD or when the challenge ends during HOLD.
     */
    fun startRecording()
    fun stopRecording()
    fun complete()
    fun timeout()
    fun invokeTotalTimeout()
    fun invokeNoFaceTimeout()
}
