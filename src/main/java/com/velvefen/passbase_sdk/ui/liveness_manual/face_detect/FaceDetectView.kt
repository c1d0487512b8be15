/*
 * Draws the guidance layer of a face-matching liveness challenge over a camera preview: a dimmed
 * overlay with a clear hole, a target ring, a ring that follows the detected face and changes
 * color with a score, a progress arc, and top and bottom hint texts. Detected faces, challenge
 * parameters, preview geometry and selfie settings are handed to a FaceDetectPresenter, which is
 * constructed with this view; the overridden drawing, hint, recording and timeout methods are the
 * view's side of FaceDetectContract and FaceDetectDisplay. Face positions and radii are kept in
 * preview coordinates and scaled to view pixels with getScaleXY, so setPreviewSize has to run
 * before geometry is meaningful. Most drawing calls render into a new bitmap one pixel larger than
 * the view and set it on an ImageView of the inflated layout. Hint state and timed transitions
 * live in currentState, lastState, transitioning and shownHints, with delays run through a lazily
 * created DelayHelper.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual.face_detect

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceLandmark
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.models.ChallengeParameters
import com.velvefen.passbase_sdk.models.SelfieSettings
import com.velvefen.passbase_sdk.managers.delay.DelayHelper
import kotlinx.android.synthetic.main.face_detect_view.*
import kotlin.math.pow

internal class FaceDetectView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), FaceDetectContract,
    FaceDetectDisplay {

    companion object {

        /**
         * Stop colors for the face ring's score blend; colorGreen also strokes the target arcs in
         * drawTarget.
         */
        private val colorGreen = Color.rgb(0, 148, 101)
        private val colorYellow = Color.rgb(255, 255, 0)
        private val colorOrange = Color.rgb(255, 128, 0)
        private val colorRed = Color.rgb(255, 0, 0)

        // score thresholds (percent) mapped to the face circle color
        private val scoreColorStops = listOf(
            0f to colorRed, 65f to colorRed, 72f to colorOrange, 80f to colorYellow,
            93f to colorGreen, 100f to colorGreen
        )
    }

    /**
     * Written by ProgressUpdateListener with the current sweep angle and reset to 0 whenever a
     * progress animation is requested.
     */
    private var progressAngle: Float = 0f
    private val delayManagerLazy = lazy { DelayHelper() }
    /**
     * Alpha 200 of 255, so the area outside the hole cut in drawOverlayCircle stays partly
     * see-through.
     */
    private val overlayColor = Color.argb(200, 255, 255, 255)
    private val whiteTranslucent = Color.argb(128, 255, 255, 255)
    private val warningColor = Color.rgb(240, 70, 40)
    private val successColor = Color.rgb(0, 160, 100)

    /**
     * Short dashes, 6 px on and 12 px off, for the four neutral segments of the moving face ring.
     */
    private val dashedPaint = Paint().apply {
        pathEffect = DashPathEffect(floatArrayOf(6f, 12f), 0.0f)
        style = Paint.Style.STROKE
        color = Color.argb(128, 255, 255, 255)
        strokeWidth = 10f
    }

    /**
     * The red set here holds only until drawFaceCircle first runs with a circle, because each such
     * call overwrites the color with the score blend.
     */
    private val arcPaint = Paint().apply {
        pathEffect = DashPathEffect(floatArrayOf(200f, 200f), 0.0f)
        style = Paint.Style.STROKE
        color = colorRed
        strokeWidth = 10f
    }

    /**
     * drawTarget reassigns the color from the challenge state before every use.
     */
    private val ringPaint = Paint().apply {
        pathEffect = DashPathEffect(floatArrayOf(6f, 12f), 0.0f)
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 10f
    }

    /**
     * Strokes the growing progress arc drawn by ProgressUpdateListener.
     */
    private val thinPaint = Paint().apply {
        pathEffect = DashPathEffect(floatArrayOf(0f, 0f), 0.0f)
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 6f
    }

    /**
     * Each callback below stays null until its setter runs; the matching invoke method does
     * nothing while it is null.
     */
    private var timeoutTotal: (() -> Unit)? = null
    override fun setOnTotalTimeout(action: () -> Unit) { this.timeoutTotal = action }

    private var timeout: (() -> Unit)? = null
    override fun setOnTimeout(action: () -> Unit) { this.timeout = action }

    private var verify: (() -> Unit)? = null
    override fun setOnFaceVerify(action: () -> Unit) {this.verify = action}

    private var noFaceTimeout: (() -> Unit)? = null
    override fun setOnNoFaceTimeout(action: () -> Unit) { this.noFaceTimeout = action }

    /**
     * Created during construction, before layout, when width and height are 0, so it starts at (0,
     * 0) with radius 0; drawFaceCircle treats radius 0 as having no previous circle. It is kept in
     * preview coordinates.
     */
    private val currentCircle: Circle = Circle(width / 2f, height / 2f, 0f)
    /**
     * Property initializers run before the init block, so the presenter exists when inflateLayout
     * calls initialize().
     */
    private var presenter: FaceDetectPresenter =
        FaceDetectPresenter(this)

    /**
     * Starts at (1, 1) so getScaleXY never divides by zero before setPreviewSize runs.
     */
    private val previewSize = Point(1, 1)
    /**
     * Only x is read, in setFace and computeFaceDistance.
     */
    private var previewOffset = Point()

    /**
     * currentState is what the top hint shows; lastState is the state the hint text was last
     * updated for, so repeated calls with the same state do not rewrite it.
     */
    private var currentState: ChallengeState = ChallengeState.NONE
    private var lastState: ChallengeState = ChallengeState.NONE
    /**
     * True during the 2000 ms hold after INIT or SUCCESSFUL; while set, incoming states are
     * ignored.
     */
    private var transitioning = false
    private var pulseStarted = false
    /**
     * States whose top hint has already pulsed; cleared by clearHints so each can pulse again.
     */
    private val shownHints = ArrayList<ChallengeState>()
    /**
     * Non-null only while a progress animation runs, which stops startProgressAnimation from
     * starting a second one.
     */
    private var progressAnimator: ValueAnimator? = null


    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.face_detect_view, this, true)

        presenter.initialize()
    }

    /**
     * Preview-to-view factors; with width 1080 and previewSize.x 480, scaleX is 2.25.
     */
    private fun getScaleXY(): PointF {
        val scaleX: Float = width.toFloat() / previewSize.x
        val scaleY = height.toFloat() / previewSize.y
        return PointF(scaleX, scaleY)
    }

    override fun clearHints() {
        shownHints.clear()
    }

    override fun setRuntimeData(faces: List<Face>) {
        setFace(faces)
    }

    /**
     * Builds a Challenge from the parameters; if none results, the SDK flow is finished instead of
     * setting a target.
     */
    override fun setChallenge(
        challengeParameters: ChallengeParameters,
        currentChallengeId: String
    ) {
        val challenge = Challenge.from(challengeParameters, currentChallengeId)

        if (challenge != null) {
            // Radius in preview units: half the preview width times the presenter's factor for the
            // requested distance.
            val defaultRadius = (previewSize.x / 2f) * presenter.radiusFactor(challenge.fvDistance)
            val target = presenter.targetPoint(challenge)

            // The target point is multiplied by the preview size, so with previewSize (480, 640)
            // and target (0.5, 0.5) the center is (240, 320).
            val circle = Circle(previewSize.x * target.x,
                previewSize.y * target.y, defaultRadius)
            presenter.setChallengeTarget(challenge, circle)
        } else PassbaseSdk.flow().finish(true, null)
    }

    override fun complete() {
        verify?.invoke()
    }

    private fun setFace(faces: List<Face>) {
        // Only the first face is used. No face, or a missing nose or eye landmark, sends null to
        // the presenter.
        val firstFace = faces.firstOrNull()
        val position = firstFace?.getLandmark(FaceLandmark.NOSE_BASE)?.position

        if (firstFace != null && position != null &&
            firstFace.getLandmark(FaceLandmark.LEFT_EYE) != null &&
            firstFace.getLandmark(FaceLandmark.RIGHT_EYE) != null) {
            // Integer arithmetic until the final 0.95f factor, and width is a divisor, so this
            // needs a laid-out view. With previewOffset.x 1200, width 1080 and previewSize.x 480:
            // 120 / 2 = 60, times 480 = 28800, divided by 1080 = 26, times 0.95 = 24.7 subtracted
            // from the nose x.
            val previewMarginIgnore =  (previewOffset.x - width) / 2 * previewSize.x / width * 0.95f

            val circle = Circle(position.x - previewMarginIgnore, position.y,
                computeFaceDistance(firstFace))
            presenter.setFaceCircle(circle)
        } else presenter.setFaceCircle(null)
    }

    /**
     * Estimates face size in preview units from the two eyes and the nose base. setFace has
     * already checked all three landmarks, so the non-null assertions below hold there.
     */
    private fun computeFaceDistance(face: Face): Float {
        val leftEye = face.getLandmark(FaceLandmark.LEFT_EYE)?.position
        val rightEye = face.getLandmark(FaceLandmark.RIGHT_EYE)?.position
        val noseBase = face.getLandmark(FaceLandmark.NOSE_BASE)?.position

        val previewMarginIgnore = (previewOffset.x - width) / 2 * previewSize.x / width
        // landmarks mirrored horizontally into preview coordinates
        val x1 = PointF(previewSize.x - leftEye!!.x + previewMarginIgnore, leftEye.y)
        val x2 = PointF(previewSize.x - rightEye!!.x + previewMarginIgnore, rightEye.y)
        val y1 = PointF(previewSize.x - noseBase!!.x + previewMarginIgnore, noseBase.y)

        // Mean eye-to-nose distance plus 0.8 times the eye gap, then scaled by 1.4. Eye-to-nose
        // distances 50 and 50 with an eye gap of 60 give 50 + 48 = 98, and 98 * 1.4 = 137.2.
        val dist = (pointDistance(x1, y1) + pointDistance(x2, y1)) / 2 +
                pointDistance(x1, x2) * 0.8

        return (dist * 1.4).toFloat()
    }

    private fun pointDistance(a: PointF, b: PointF): Float {
        return Math.sqrt(
            ((b.x - a.x).toDouble().pow(2).toFloat() + (b.y - a.y).toDouble()
                .pow(2).toFloat()).toDouble()
        ).toFloat()
    }

    /**
     * Converts a distance setting to a view-pixel radius; previewSize.x 480, a factor of 0.8 and
     * scaleX 2.25 give 240 * 0.8 * 2.25 = 432.
     */
    private fun toPixelRadius(distance: FvDistance) : Float{
        return (previewSize.x / 2f) * presenter.radiusFactor(distance) * getScaleXY().x
    }

    /**
     * Animates the face ring from the last stored circle to the new one over 80 ms and colors it
     * from the score; a null circle clears the face image and a null score counts as 0.
     */
    override fun drawFaceCircle(inputCircle: Circle?, score: Int?) {
        val scoreValue = score ?: 0

        var bitmap: Bitmap? = null

        // The local starts null, so every call on a laid-out view allocates a fresh bitmap.
        if (bitmap == null && width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width + 1, height + 1, Bitmap.Config.ARGB_8888)
        }

        if (inputCircle != null) {
            val startFc: Circle = Circle(currentCircle.x, currentCircle.y, currentCircle.radius)
            // Both circles are converted to view pixels; the radius uses the x factor only, so the
            // ring stays round when x and y scales differ.
            startFc.x *= getScaleXY().x
            startFc.y *= getScaleXY().y
            startFc.radius *= getScaleXY().x
            val targetFc = Circle(inputCircle.x, inputCircle.y, inputCircle.radius)
            targetFc.x *= getScaleXY().x
            targetFc.y *= getScaleXY().y
            targetFc.radius *= getScaleXY().x

            // A radius of exactly 5000 on either circle, or no previous circle (radius 0), drops
            // the bitmap and clears the image, so this call only stores the circle and animates
            // nothing.
            if (currentCircle.radius == 5000f || inputCircle.radius == 5000f || currentCircle.radius == 0f) {
                bitmap = null
                findViewById<ImageView>(R.id.face_detect_face).setImageBitmap(null)
            }
            // Stored in preview coordinates after the start circle was copied, so the next call
            // animates from here.
            currentCircle.assign(inputCircle)

            var start = colorRed
            var end = colorRed
            var mappedPercent = 0f

            // The loop does not break, so on a shared boundary the later segment wins; scores
            // outside 0 to 100 match no segment and stay pure red.
            for (i in 1 until scoreColorStops.size) {
                val stopStart = scoreColorStops[i - 1]
                val stopEnd = scoreColorStops[i]
                if (scoreValue.toFloat() in stopStart.first..stopEnd.first) {
                    // Position of the score inside its segment as a percent: for 76 in 72..80, 100
                    // - (4 / 8 * 100) = 50, so orange and yellow are blended half and half.
                    mappedPercent = 100f - ((stopEnd.first - scoreValue) / (stopEnd.first - stopStart.first) * 100f)
                    start = stopStart.second
                    end = stopEnd.second
                }
            }

            val computedColor = ColorUtils.blendARGB(start, end, mappedPercent / 100f)
            arcPaint.color = computedColor

            // Each call starts its own animator drawing into its own bitmap; the listener clears
            // and redraws that bitmap on every frame.
            bitmap?.let {canvas ->

                val canvasToDraw = Canvas(canvas)
                val d = ValueAnimator.ofPropertyValuesHolder(
                    PropertyValuesHolder.ofFloat("x", startFc.x, targetFc.x),
                    PropertyValuesHolder.ofFloat("y", startFc.y, targetFc.y),
                    PropertyValuesHolder.ofFloat("r", startFc.radius, targetFc.radius)
                )
                d.duration = 80L
                d.addUpdateListener(
                    ArcUpdateListener(
                        canvasToDraw,
                        this,
                        bitmap,
                        startFc,
                        targetFc,
                        80L
                    )
                )
                d.start()
            }
        } else {
            findViewById<ImageView>(R.id.face_detect_face).setImageBitmap(null)
        }
    }

    /**
     * Redraws the target ring centered in the view, with its radius from the distance setting and
     * its colors from the challenge state.
     */
    override fun drawTarget(fvDistance: FvDistance, challengeState: ChallengeState) {
        val color: Int = when (challengeState) {

            ChallengeState.DETECT_PENDING,
            ChallengeState.HOLD,
            ChallengeState.SUCCESSFUL,
            ChallengeState.TIMEOUT -> colorGreen

            else -> Color.RED
        }
        // This when has no else and still compiles, so ChallengeState has exactly these six
        // values. Only zero versus non-zero is used below.
        val fillAlpha: Int = when (challengeState) {
            ChallengeState.DETECT_PENDING,
            ChallengeState.HOLD,
            ChallengeState.TIMEOUT -> 255

            ChallengeState.NONE,
            ChallengeState.INIT,
            ChallengeState.SUCCESSFUL -> 0
        }

        val p = Paint()
        p.style = Paint.Style.STROKE
        p.color = color
        p.strokeWidth = 10f

        val r = toPixelRadius(fvDistance)

        // Background ring color: warning for TIMEOUT, success for SUCCESSFUL, translucent white
        // otherwise.
        ringPaint.color = when (challengeState) {
            ChallengeState.TIMEOUT -> warningColor
            ChallengeState.SUCCESSFUL -> successColor
            else -> whiteTranslucent
        }

        val bitmapp = Bitmap.createBitmap(width + 1, height + 1, Bitmap.Config.ARGB_8888)
        val canvasp = Canvas(bitmapp)
        val f = Circle(width / 2f, height / 2f, r)
        // Starts at 269 degrees and sweeps 359, leaving a one-degree gap near the top.
        canvasp.drawArc(f.toRectF(), 269f, 359f, false, ringPaint)

        // DETECT_PENDING, HOLD and TIMEOUT get four separate 45-degree arcs; NONE, INIT and
        // SUCCESSFUL get one full circle.
        if (fillAlpha != 0) {
            canvasp.drawArc(f.toRectF(), 45f, 45f, false, p)
            canvasp.drawArc(f.toRectF(), 135f, 45f, false, p)
            canvasp.drawArc(f.toRectF(), 225f, 45f, false, p)
            canvasp.drawArc(f.toRectF(), 315f, 45f, false, p)
        } else canvasp.drawArc(f.toRectF(), 0f, 360f, false, p)

        findViewById<ImageView>(R.id.face_detect_target).setImageBitmap(bitmapp)
    }

    override fun clearTarget() {
        findViewById<ImageView>(R.id.face_detect_target).setImageBitmap(null)
    }

    /**
     * The when is exhaustive, so every HintType gets fixed English text; NONE empties the bottom
     * text.
     */
    override fun showBottomHint(hintType: HintType) {
        val msg: String = when (hintType) {
            HintType.LOADING -> "Retreiving challenges"
            HintType.MOVE_FURTHER -> "Move further away"
            HintType.MOVE_CLOSER -> "Move closer"
            HintType.RIGHT -> "Just a little to the right"
            HintType.LEFT -> "Just a little to the left"
            HintType.DOWN -> "Just a little down"
            HintType.UP -> "Just a little up"
            HintType.NO_FACE -> "No face detected"
            HintType.VALIDATING -> "Validating"
            HintType.ONE_MORE -> "One more challenge"
            HintType.DONE -> "That's it!"
            HintType.NONE -> ""
        }

        findViewById<TextView>(R.id.hint_bottom_text).text = msg
    }

    /**
     * Updates the top hint for a state. INIT and SUCCESSFUL are held for 2000 ms and then move on
     * to DETECT_PENDING by themselves. Calling with SUCCESSFUL shows "Well done!"; a HOLD arriving
     * within those 2 s is ignored, and afterwards "Match the circles" appears.
     */
    override fun setChallengeState(tag: ChallengeState) {
        // While a hold is running the incoming tag is dropped, and the rest of the method works on
        // the unchanged state.
        if (!transitioning) {
            currentState = tag
        }

        val text = when (currentState) {
            ChallengeState.INIT -> "Great, let's start"
            ChallengeState.HOLD -> "Great, hold on"
            ChallengeState.DETECT_PENDING -> "Match the circles"
            ChallengeState.SUCCESSFUL -> "Well done!"
            ChallengeState.TIMEOUT -> "Time expired"
            else -> ""
        }

        val majorState = currentState == ChallengeState.INIT || currentState == ChallengeState.SUCCESSFUL
        val delay = when (currentState) {
            ChallengeState.INIT, ChallengeState.SUCCESSFUL -> 2000L
            else -> 1000L
        }
        // The transitioning check keeps a second INIT or SUCCESSFUL call from scheduling another
        // delayed switch.
        if (majorState && !transitioning) {
            transitioning = true
            delayManager.runDelayed(delay) {
                transitioning = false
                setChallengeState(ChallengeState.DETECT_PENDING)
            }
        }

        // Text and pulse change only on an actual state change; lastState is updated last so the
        // comparison uses the earlier value.
        if (lastState != currentState) {
            val textView = findViewById<TextView>(R.id.hint_top_text)
            textView.text = text

            // The first time each state appears since clearHints, the top text pulses after 500
            // ms.
            if (!shownHints.contains(currentState)) {
                delayManager.runDelayed(500L) { startPulse(findViewById(R.id.hint_top_text)) }
                shownHints.add(currentState)
            }

            lastState = currentState
        }
    }

    /**
     * Runs three pulses on the view, each growing from 1 to 1.07 in 100 ms and shrinking back
     * after a 50 ms pause; pulseStarted blocks overlapping calls.
     */
    private fun startPulse(view: View) {
        if (pulseStarted) {
            return
        }
        pulseStarted = true

        val duration = 100L
        val delay = 50L
        val fromScale = 1f
        val toScale = 1.07f
        // (100 * 2 + 50) * 2 = 500, so the guard is cleared after 500 + 50 = 550 ms.
        val total = (duration * 2 + delay) * 2
        delayManager.runDelayed(total + duration / 2) {
            pulseStarted = false
        }

        for (i in 0 until 3) {
            val animator = ValueAnimator.ofFloat(fromScale, toScale)
            animator.duration = duration
            animator.addUpdateListener(ScaleUpdateListener(view, i, duration, delay, toScale, fromScale))
            // Start delays of i * 350 ms, so the pulses begin at 0, 350 and 700 ms.
            animator.startDelay = (i * (duration * 2 + delay + duration))
            animator.start()
            // The shrink step is started from this listener when the grow animator ends.
            animator.addListener(ScaleEndListener(view, i, duration, delay, toScale, fromScale))
        }
    }

    /**
     * Draws a thin arc that grows linearly from 0 to 359 degrees over duration; a call while one
     * is already running only resets progressAngle.
     */
    override fun startProgressAnimation(fvDistance: FvDistance, duration: Long) {
        progressAngle = 0f
        if (progressAnimator == null) {
            val bitmap = Bitmap.createBitmap(width + 1, height + 1, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val offset = 16f
            // 16 px inside the target ring radius, so the arc sits just within it.
            val r = toPixelRadius(fvDistance) - offset
            val circle = Circle(width / 2f, height / 2f, r)
            progressAnimator = ValueAnimator.ofFloat(0f, 359f)
            progressAnimator?.interpolator = LinearInterpolator()
            progressAnimator?.duration = duration
            // The bitmap and canvas are shared for the animator's whole run, and frames are not
            // cleared, so each larger arc is drawn over the previous ones.
            progressAnimator?.addUpdateListener(ProgressUpdateListener(progressAnimator, this, canvas, circle, bitmap, fvDistance, duration))
            progressAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                // When the run ends, the arc is erased, the empty bitmap is shown and the field is
                // nulled so a later call can start a new one.
                override fun onAnimationEnd(animation: Animator) {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    findViewById<ImageView>(R.id.face_detect_target_progress).setImageBitmap(bitmap)
                    progressAnimator?.cancel()
                    progressAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
            progressAnimator?.start()
        }
    }

    /**
     * Clearing the image last leaves it empty after cancel() has run the animator's end callbacks.
     */
    override fun stopProgressAnimation() {
        progressAnimator?.cancel()
        progressAnimator = null
        findViewById<ImageView>(R.id.face_detect_target_progress).setImageBitmap(null)
    }

    override fun clearProgressImage() {
        findViewById<ImageView>(R.id.face_detect_target_progress).setImageBitmap(null)
    }

    /**
     * Dims the whole view and cuts a transparent hole at the center, 15 px larger than the target
     * ring radius.
     */
    override fun drawOverlayCircle(fvDistance: FvDistance) {
        val r = toPixelRadius(fvDistance) + 15f

        val bitmap = Bitmap.createBitmap(width + 1, height + 1, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        canvas.drawColor(overlayColor)

        val paint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.FILL
            color = Color.WHITE
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        val x = width / 2f
        val y = height / 2f
        // The CLEAR transfer mode erases the pixels under the circle rather than painting white.
        canvas.drawCircle(x, y, r, paint)

        findViewById<ImageView>(R.id.face_detect_background).setImageBitmap(bitmap)
    }

    override fun release() {
        presenter.release()
    }

    override fun startDetection() {
        presenter.start()
    }

    override fun setPreviewOffset(previewOffsetX: Int, previewOffsetY: Int) {
        this.previewOffset = Point(previewOffsetX, previewOffsetY)
    }

    /**
     * Stored swapped: previewSize.x takes the height argument and previewSize.y the width.
     */
    override fun setPreviewSize(previewWidth: Int, previewHeight: Int) {
        this.previewSize.set(previewHeight, previewWidth)
    }

    override fun setStartRecordCallback(callback: () -> Unit) {
        this.doStartRecording = callback
    }

    override fun startRecording() {
        doStartRecording?.invoke()
    }

    private var doStartRecording: (() -> Unit)? = null

    override fun setStopRecordCallback(callback: () -> Unit) {
        this.doStopRecording = callback
    }

    override fun stopRecording() {
        doStopRecording?.invoke()
    }

    private var doStopRecording: (() -> Unit)? = null

    override fun timeout() {
        timeout?.invoke()
    }

    override fun invokeTotalTimeout() {
        timeoutTotal?.invoke()
    }

    override fun invokeNoFaceTimeout() {
        noFaceTimeout?.invoke()
    }

    override fun setSelfieSettings(settings: SelfieSettings) {
        presenter.setSettings(settings)
    }

    override fun showSelfieAnimation() {
        selfie_animation.alpha = 0f
        selfie_animation.animate().setDuration(200).alpha(0.5f).start()
        selfie_animation.visibility = View.VISIBLE
    }

    override fun hideSelfieAnimation() {
        selfie_animation.visibility = View.GONE
    }

    override fun setSelfieAnimationSize(size: Int) {
        val density = selfie_animation.resources.displayMetrics.density
        // A pixel count: size * 0.8 * 2 * density, so size 100 at density 3 gives 480 px.
        val dp = (size * 0.8 * 2 * density).toInt()
        selfie_animation.layoutParams.width = dp
        selfie_animation.layoutParams.height = dp
    }

    /**
     * The DelayHelper is created on first access and reused afterwards.
     */
    private val delayManager: DelayHelper get() = delayManagerLazy.value

    /**
     * Draws each frame of the progress arc onto the shared canvas and reassigns the bitmap to the
     * progress image.
     */
    private class ProgressUpdateListener(
        private val animator: ValueAnimator?,
        private val view: FaceDetectView,
        private val canvas: Canvas,
        private val circle: Circle,
        private val bitmap: Bitmap,
        private val fvDistance: FvDistance,
        private val duration: Long
    ) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            // Reads the captured animator, which startProgressAnimation assigned before adding
            // this listener, so it is non-null.
            val angle = animator!!.animatedValue as Float
            view.progressAngle = angle
            canvas.drawArc(circle.toRectF(), 269f, angle, false, view.thinPaint)
            view.findViewById<ImageView>(R.id.face_detect_target_progress).setImageBitmap(bitmap)
        }
    }

    /**
     * Redraws the face ring for each frame of the 80 ms move between two circles in view pixels.
     */
    private class ArcUpdateListener(
        private val canvas: Canvas,
        private val view: FaceDetectView,
        private val bitmap: Bitmap?,
        private val circle: Circle,
        private val endCircle: Circle,
        private val duration: Long
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val x = animation.getAnimatedValue("x") as Float
            val y = animation.getAnimatedValue("y") as Float
            val r = animation.getAnimatedValue("r") as Float
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            // The x is mirrored across the view width so the ring follows the face on the mirrored
            // preview.
            val circle = Circle(view.width - x, y, r)
            canvas.drawArc(circle.toRectF(), 45f, 45f, false, view.dashedPaint)
            canvas.drawArc(circle.toRectF(), 135f, 45f, false, view.dashedPaint)
            canvas.drawArc(circle.toRectF(), 225f, 45f, false, view.dashedPaint)
            canvas.drawArc(circle.toRectF(), 315f, 45f, false, view.dashedPaint)

            // These four colored 45-degree arcs alternate with the four dashed ones above,
            // together covering the whole circle.
            canvas.drawArc(circle.toRectF(), 90f, 45f, false, view.arcPaint)
            canvas.drawArc(circle.toRectF(), 180f, 45f, false, view.arcPaint)
            canvas.drawArc(circle.toRectF(), 270f, 45f, false, view.arcPaint)
            canvas.drawArc(circle.toRectF(), 360f, 45f, false, view.arcPaint)

            view.findViewById<ImageView>(R.id.face_detect_face).setImageBitmap(bitmap)

        }
    }

    /**
     * Sets the view's uniform scale from the animated value; only the view is used among its
     * arguments.
     */
    private class ScaleUpdateListener(
        private val view: View,
        private val index: Int,
        private val duration: Long,
        private val delay: Long,
        private val fromScale: Float,
        private val toScale: Float
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            view.scaleX = value
            view.scaleY = value
        }
    }

    // scales the view back from fromScale to toScale once the grow animation ends
    private class ScaleEndListener(
        private val view: View,
        private val index: Int,
        private val duration: Long,
        private val delay: Long,
        private val fromScale: Float,
        private val toScale: Float
    ) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            // fromScale here holds 1.07 and toScale holds 1, because startPulse passes them in
            // swapped order, so this animator shrinks the view.
            val animator = ValueAnimator.ofFloat(fromScale, toScale)
            animator.duration = duration
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val value = animation.animatedValue as Float
                    view.scaleX = value
                    view.scaleY = value
                }
            })
            // The 50 ms pause between growing and shrinking.
            animator.startDelay = delay
            animator.start()

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }
    }
}
