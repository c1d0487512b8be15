/*
 * Draws an endlessly scrolling bar from one color set drawn twice: once left to right and once
 * mirrored, laid end to end. onMeasure sizes both drawables to the view. onDraw shifts them by
 * offset, advances offset by one percent of the width and calls invalidate to request the next
 * frame. offset resets after two widths so the cycle repeats. setGradientColors gives both
 * drawables the same colors. In the layout editor it uses red-to-blue placeholder colors and draws
 * one frame without looping.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

class HorizontalProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Advance per frame as a percentage of the width; at width 400 the bar moves 4 px per frame,
     * and a full cycle of 800 px takes 200 frames.
     */
    private val speed = 1f
    private var offset = 0f
    private val forwardGradient = GradientDrawable()
    private val reverseGradient = GradientDrawable()

    init {
        if (isInEditMode) {
            setGradientColors(intArrayOf(0xFFFF0000.toInt(), 0xFF0000FF.toInt()))
        }
        forwardGradient.gradientType = GradientDrawable.RECTANGLE
        forwardGradient.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        forwardGradient.shape = GradientDrawable.RECTANGLE

        reverseGradient.gradientType = GradientDrawable.RECTANGLE
        reverseGradient.orientation = GradientDrawable.Orientation.RIGHT_LEFT
        reverseGradient.shape = GradientDrawable.RECTANGLE
    }

    // Scrolls the two mirrored gradients and wraps around after two widths
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        val width = width
        // Trace at width 400: offset 100 draws the forward gradient at 100..500 and the reverse
        // one at -300..100. Offset 500 draws the reverse one at 100..500 and the forward one at
        // -300..100, so the two alternate as they scroll.
        if (offset < width) {
            canvas.translate(offset, 0f)
            forwardGradient.draw(canvas)
            // Translations add up, so shifting back by one width places the second drawable
            // directly to the left of the first.
            canvas.translate(-width.toFloat(), 0f)
            reverseGradient.draw(canvas)
        } else {
            canvas.translate(offset - width, 0f)
            reverseGradient.draw(canvas)
            canvas.translate(-width.toFloat(), 0f)
            forwardGradient.draw(canvas)
        }
        canvas.restore()

        offset += speed * width / 100

        // In the editor, the method returns before the wrap and before invalidate, so no animation
        // loop starts.
        if (isInEditMode) return

        if (offset >= width * 2) {
            offset = 0f
        }

        invalidate()
    }

    /**
     * Bounds come from the measure spec sizes and are reapplied on each measure pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        forwardGradient.setBounds(0, 0, width, height)
        reverseGradient.setBounds(0, 0, width, height)
    }

    fun setGradientColors(colors: IntArray) {
        forwardGradient.colors = colors
        reverseGradient.colors = colors
    }
}
