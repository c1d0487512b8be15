/*
 * Draws a ring-shaped progress indicator: a full background ring, a gradient progress arc over it,
 * and a filled dot near the arc's end. setProgress turns a 0 to 100 value into a sweep angle of at
 * most maxAngle degrees. onDraw builds a fresh SweepGradient on every draw, with its second colour
 * stop at that sweep's fraction of the circle. onSizeChanged and setProgressWidth both recompute
 * arcBounds, because the ring's size depends on the smaller view side and on the stroke width.
 * setStartAngle shifts both the arc start and the gradient rotation.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R
import app.util.AppUtils
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

@Suppress("UsePropertyAccessSyntax")
class CircularProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.style = Paint.Style.STROKE }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.style = Paint.Style.STROKE }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.style = Paint.Style.FILL }

    private val arcBounds = RectF()

    var colors = intArrayOf(
        ContextCompat.getColor(context, R.color.accent),
        ContextCompat.getColor(context, R.color.colorAccent)
    )

    /**
     * Sweep at 100 progress: 350 degrees, so even a full progress arc leaves a gap.
     */
    var maxAngle = 360F - 10F

    private val maxProgress = 100

    private var diameter = 0F

    private var progressAngle = 0F

    var rotationAngle = 0F

    /**
     * Starts at -85 degrees; drawArc measures angles clockwise from the 3 o'clock direction.
     */
    private var arcStartAngle = 270f - 355f

    var dotRadius = 0

    init {
        backgroundPaint.color = ContextCompat.getColor(context, R.color.light_grey)
        dotPaint.color = ContextCompat.getColor(context, R.color.aqua)
    }

    /**
     * A progress of 50 gives 350 / 100 * 50 = 175 degrees.
     */
    private fun progressToAngle(progress: Float) = maxAngle / maxProgress * progress

    private fun drawProgressArc(progress: Float, canvas: Canvas, paint: Paint) {
        canvas.drawArc(
            arcBounds,
            arcStartAngle,
            progress,
            false,
            paint
        )
    }

    private fun drawDot(progress: Float, canvas: Canvas, paint: Paint) {
        // The dot sits on a circle of radius (diameter - 5.5 * dotRadius) / 2 around the view
        // centre, half a degree behind the arc's end angle.
        val dotPosition = PointF(
            measuredWidth / 2f + (diameter - dotRadius * 5.5f) / 2 * cos(Math.toRadians(arcStartAngle + progress.toDouble() - 0.5)).toFloat(),
            measuredHeight / 2f + (diameter - dotRadius * 5.5f) / 2 * sin(Math.toRadians(arcStartAngle + progress.toDouble() - 0.5)).toFloat()
        )

        // computed but unused: the dot is drawn without any extra rotation
        val rotation = 0.0F.toDouble()
        cos(rotation)
        sin(rotation)

        canvas.drawCircle(dotPosition.x, dotPosition.y, dotRadius.toFloat(), dotPaint)
    }

    /**
     * The stroke width is used as the inset. A 10 px stroke with a 200 px diameter in a 300 px
     * wide view gives left 50 and arc edges at 60 and 240.
     */
    private fun updateBounds() {
        val radius = backgroundPaint.strokeWidth
        val left = (measuredWidth - diameter) / 2f
        val top = (measuredHeight - diameter) / 2f
        arcBounds.set(left + radius, top + radius, left + diameter - radius, top + diameter - radius)
    }

    override fun onDraw(canvas: Canvas) {
        val matrix = Matrix()
        matrix.postRotate(rotationAngle + 265, measuredWidth / 2f, measuredHeight / 2f)
        // The second colour stop is the filled fraction of the full circle, 175 / 360 ≈ 0.49 at
        // half progress, and the local matrix rotates the gradient around the view centre.
        val gradient = SweepGradient(
            measuredWidth / 2f,
            measuredHeight / 2f,
            colors,
            floatArrayOf(0.0f, progressAngle / 360)
        )
        gradient.setLocalMatrix(matrix)
        progressPaint.shader = gradient

        // The background ring is drawn first so that the progress arc paints over it.
        drawProgressArc(360f, canvas, backgroundPaint)
        drawProgressArc(progressAngle, canvas, progressPaint)

        // At zero progress no dot is drawn.
        if (progressAngle > 0) {
            drawDot(progressAngle, canvas, dotPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        diameter = min(w, h).toFloat()
        updateBounds()
    }

    fun setProgress(@FloatRange(from = 0.0, to = 100.0) value: Float) {
        progressAngle = progressToAngle(value)
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setProgressBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setRounded(isRounded: Boolean) {
        progressPaint.strokeCap = if (isRounded) Paint.Cap.ROUND else Paint.Cap.BUTT
        invalidate()
    }

    /**
     * The dp number itself becomes both stroke widths, while dotRadius gets its pixel conversion.
     * The bounds are refreshed because their inset depends on the stroke width.
     */
    fun setProgressWidth(dp: Float) {
        dotRadius = AppUtils.dpToPx(dp.toInt(), context)
        progressPaint.strokeWidth = dp
        backgroundPaint.strokeWidth = dp
        updateBounds()
        invalidate()
    }

    fun setStartAngle(angle: Float) {
        rotationAngle = angle
        // Keeps the same -85 degree offset as the initial arcStartAngle. There is no invalidate
        // here, so the change appears on the next draw.
        arcStartAngle = angle + (270f - 355f)
    }
}
