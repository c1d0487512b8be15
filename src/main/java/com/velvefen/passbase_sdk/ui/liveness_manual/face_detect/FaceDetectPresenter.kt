/*
 * Runs one face challenge at a time on the main looper's handler. setChallengeTarget arms a target
 * and resets the state to INIT; start and release turn frame handling and the challenge timer on
 * and off. Each setFaceCircle call scores the face: at MATCH_SCORE or above, HOLD begins with
 * recording and a hold timer, while a lower score or a missing face leaves HOLD with a hint. The
 * hold timer ends in SUCCESSFUL, and the challenge or no-face timer ends in TIMEOUT; each outcome
 * is reported to the display.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual.face_detect

import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import com.velvefen.passbase_sdk.models.SelfieSettings
import kotlin.math.abs
import kotlin.math.hypot

/**
 * The face challenge: the face found in each frame is scored against the target circle; held
 * there for the hold time (while recorded) it passes, out of it the user gets a hint. The
 * challenge times out, and so does a face that stays away.
 */
internal class FaceDetectPresenter(private val display: FaceDetectDisplay) {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * These defaults are used until setSettings replaces them; replacing them does not reschedule
     * timers that are already posted.
     */
    private var settings = SelfieSettings(1500L, 15000L, 5000L)
    private var challenge: Challenge? = null
    private var target: Circle? = null
    private var state = ChallengeState.NONE
    private var running = false
    /**
     * Keeps repeated face-less frames from reposting the no-face timer, so the timer counts from
     * the first frame without a face.
     */
    private var waitingForFace = false

    /**
     * Kept as fields so removeCallbacks can cancel one timer while leaving the others posted.
     */
    private val holdDone = Runnable { succeed() }
    private val challengeTimeout = Runnable { end(ChallengeState.TIMEOUT) { display.timeout() } }
    private val noFaceTimeout = Runnable { end(ChallengeState.TIMEOUT) { display.invokeNoFaceTimeout() } }

    fun initialize() {
        display.clearTarget()
        display.showBottomHint(HintType.LOADING)
    }

    fun setSettings(settings: SelfieSettings) {
        this.settings = settings
    }

    fun radiusFactor(distance: FvDistance): Float = if (distance == FvDistance.NEAR) 0.8f else 0.55f

    fun targetPoint(challenge: Challenge) = PointF(challenge.x, challenge.y)

    fun setChallengeTarget(challenge: Challenge, circle: Circle) {
        this.challenge = challenge
        target = circle
        // Cancels every hold, challenge and no-face timer left from the previous challenge before
        // the new one is armed.
        handler.removeCallbacksAndMessages(null)
        waitingForFace = false
        display.clearHints()
        display.drawOverlayCircle(challenge.fvDistance)
        setState(ChallengeState.INIT)
        display.showBottomHint(HintType.NONE)
        if (running) handler.postDelayed(challengeTimeout, settings.challengeTimeoutMillis)
    }

    fun start() {
        running = true
        // Covers a target that was set before start, when setChallengeTarget skipped the timer
        // because running was false.
        if (target != null) handler.postDelayed(challengeTimeout, settings.challengeTimeoutMillis)
    }

    fun release() {
        running = false
        handler.removeCallbacksAndMessages(null)
        waitingForFace = false
        display.stopProgressAnimation()
    }

    fun setFaceCircle(face: Circle?) {
        val target = target ?: return
        // After success or timeout, frames are ignored until a new target arrives.
        if (!running || state == ChallengeState.SUCCESSFUL || state == ChallengeState.TIMEOUT) return
        if (face == null) {
            display.drawFaceCircle(null, null)
            display.showBottomHint(HintType.NO_FACE)
            leaveHold()
            if (!waitingForFace) handler.postDelayed(noFaceTimeout, settings.noFaceTimeoutMillis)
            waitingForFace = true
            return
        }
        handler.removeCallbacks(noFaceTimeout)
        waitingForFace = false
        // 100 for a face exactly on the target; the centre offset and the radius error, each as a
        // share of the target radius, take off from it.
        val offset = hypot(face.x - target.x, face.y - target.y) / target.radius
        val sizeError = abs(face.radius - target.radius) / target.radius
        val score = (100 * (1 - offset - sizeError)).toInt().coerceIn(0, 100)
        display.drawFaceCircle(face, score)
        // Example: with a target of radius 100 at (0,0), a face of radius 105 at (10,0) gives
        // offset 0.1 and size error 0.05, so the score is 85, which holds; the same face at (30,0)
        // scores 65 and gets a hint.
        if (score >= MATCH_SCORE) {
            display.showBottomHint(HintType.VALIDATING)
            // Only the first matching frame starts the hold. The challenge timer keeps running, so
            // if it fires first, end cancels the hold.
            if (state != ChallengeState.HOLD) {
                setState(ChallengeState.HOLD)
                display.startRecording()
                display.startProgressAnimation(challenge!!.fvDistance, settings.holdMillis)
                handler.postDelayed(holdDone, settings.holdMillis)
            }
        } else {
            display.showBottomHint(hint(face, target, offset, sizeError))
            leaveHold()
            // HOLD already moved to DETECT_PENDING in leaveHold, so only INIT changes here.
            if (state == ChallengeState.INIT) setState(ChallengeState.DETECT_PENDING)
        }
    }

    private fun hint(face: Circle, target: Circle, offset: Float, sizeError: Float): HintType = when {
        // The larger error picks the hint: size beats offset, otherwise the larger axis gap
        // decides; a face 40 left of and 10 above the target gives RIGHT.
        sizeError > offset -> if (face.radius < target.radius) HintType.MOVE_CLOSER else HintType.MOVE_FURTHER
        abs(face.x - target.x) > abs(face.y - target.y) -> if (face.x < target.x) HintType.RIGHT else HintType.LEFT
        else -> if (face.y < target.y) HintType.DOWN else HintType.UP
    }

    private fun leaveHold() {
        if (state != ChallengeState.HOLD) return
        handler.removeCallbacks(holdDone)
        display.stopProgressAnimation()
        display.stopRecording()
        setState(ChallengeState.DETECT_PENDING)
    }

    private fun succeed() {
        end(ChallengeState.SUCCESSFUL) {
            display.showBottomHint(HintType.DONE)
            display.complete()
        }
    }

    private fun end(state: ChallengeState, report: () -> Unit) {
        // Clears all pending timers so that none can fire once the challenge has ended.
        handler.removeCallbacksAndMessages(null)
        waitingForFace = false
        display.stopProgressAnimation()
        // Recording was started only on entering HOLD, so it is stopped only when the challenge
        // ends from there.
        if (this.state == ChallengeState.HOLD) display.stopRecording()
        setState(state)
        report()
    }

    private fun setState(state: ChallengeState) {
        this.state = state
        display.setChallengeState(state)
        // The target is redrawn for each state so its look follows the state; nothing is drawn
        // before a challenge is set.
        challenge?.let { display.drawTarget(it.fvDistance, state) }
    }

    private companion object {
        const val MATCH_SCORE = 85
    }
}
