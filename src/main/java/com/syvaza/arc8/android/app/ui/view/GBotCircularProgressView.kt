/*
 * Draws one gradient-shaded arc whose length follows a 0–100 progress value, which can also be
 * animated. progress stores the converted sweep angle, and onDraw passes it to the Float.drawArc
 * extension together with arcRect. onSizeChanged and setProgressWidth keep arcRect in step with
 * the view size and the stroke width. Paints and colours change through setters that each call
 * invalidate to redraw.
 */
package com.syvaza.arc8.android.app.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R
import kotlin.math.min

class GBotCircularProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var size = 0f
    var progress = 0f
        set(@FloatRange(from = 0.0, to = 100.0) value) {
            // The field holds degrees, not percent. With maxAngle 350, setting 50 stores
            // 350/100*50 = 175, and reading progress returns 175.
            field = progressToSweep(value)
            invalidate()
        }
        get() = field
    var rotationAngle: Float = 0f

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    var colors: IntArray = intArrayOf(
        ContextCompat.getColor(context, R.color.altBgdDark),
        ContextCompat.getColor(context, R.color.accentPrimary)
    )
    private val arcRect = RectF()
    /**
     * The arc starts at -85 degrees, 5 degrees clockwise from the top, because 0 is the 3 o'clock
     * position. A full 350-degree sweep ends at 265, which leaves a 10-degree gap.
     */
    private var startAngle = -85f
    private val maxProgress = 100
    var maxAngle = 350f
    private var progressAnimator: ValueAnimator? = null


    init {
        backgroundPaint.color = ContextCompat.getColor(context, R.color.bgdLight)
    }

    private fun updateArcBounds() {
        val pad = backgroundPaint.strokeWidth
        // Insetting by the stroke width keeps the stroke, which is drawn centred on the path,
        // inside the square of side size.
        arcRect.set(pad, pad, size - pad, size - pad)
    }

    fun animateProgress(progress: Float, durationInMillis: Long) {
        // Cancelling first stops an older animator from writing progress at the same time as the
        // new one.
        progressAnimator?.cancel()
        // The animation always starts at 0 and moves in whole percents, so a target of 42.7
        // animates up to 42.
        val animator = ValueAnimator.ofInt(0, progress.toInt())
        progressAnimator = animator
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = durationInMillis

        animator.addUpdateListener {
            this.progress = it.animatedValue as Int * 1f
        }
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        val matrix = Matrix()
        // The gradient is rotated about the view centre by rotationAngle plus 265 degrees. The
        // RadialGradient is centred at (width, width) with a 300-pixel radius and clamps beyond
        // that radius.
        matrix.postRotate(rotationAngle + 265, measuredWidth / 2f, measuredHeight / 2f)
        val shader = RadialGradient(
            measuredWidth.toFloat(),
            measuredWidth.toFloat(),
            300f,
            colors,
            null,
            Shader.TileMode.CLAMP
        )
        shader.setLocalMatrix(matrix)
        progressPaint.setShader(shader)
        progress.drawArc(canvas, progressPaint)
    }

    override fun onSizeChanged(xNew: Int, yNew: Int, xOld: Int, yOld: Int) {
        size = min(xNew, yNew).toFloat()
        updateArcBounds()
    }

    private fun progressToSweep(progress: Float) = maxAngle / maxProgress * progress


    private fun Float.drawArc(canvas: Canvas, paint: Paint) {
        canvas.drawArc(arcRect, startAngle, this, false, paint)
    }

    fun setProgressBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setProgressWidth(width: Float) {
        progressPaint.strokeWidth = width
        backgroundPaint.strokeWidth = width
        updateArcBounds()
        invalidate()
    }

    fun setRounded(isRounded: Boolean) {
        progressPaint.strokeCap = if (isRounded) Paint.Cap.ROUND else Paint.Cap.BUTT
        invalidate()
    }

}
