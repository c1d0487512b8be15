/*
 * Draws a dimmed overlay with a transparent circle cut out around a target point, plus an optional
 * tooltip and an animated swipe image centered on the target. showTarget sets the point, radius,
 * callback and tooltip, then rebuilds the child views. onDraw paints the overlay and the hole.
 * onTouchEvent consumes every touch, and a touch on the target hides the overlay and calls
 * onDismissed.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.syvaza.arc8.android.app.R
import app.util.AppUtils
import com.bumptech.glide.request.target.DrawableImageViewTarget

class TutorialView(
    context: Context?,
    attrs: AttributeSet?
) : FrameLayout(context!!, attrs) {

    private val backgroundColor: Int
    private var paint: Paint? = null


    /**
     * Negative means no target has been set yet, so onDraw draws no hole.
     */
    private var centerX = -1f
    private var centerY = -1f

    var tooltip: String? = null

    interface Callback {
        fun onDismissed()
    }

    var callback: Callback? = null

    private fun initPaint() {
        setWillNotDraw(false)
        // CLEAR erases pixels; drawing into a hardware layer keeps that erase inside this view's
        // layer, so the hole reveals what lies beneath this view.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        paint = Paint()
        paint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }

    companion object {
        private val RADIUS_SMALL = 140f
        val radiusSmall: Float
            get() = RADIUS_SMALL

        private val RADIUS_MEDIUM = 190f
        val radiusMedium: Float
            get() = RADIUS_MEDIUM

        private val RADIUS_LARGE = 240f
        val radiusLarge: Float
            get() = RADIUS_LARGE

        /**
         * Shared by every TutorialView instance because it lives in the companion; the most recent
         * showTarget call sets it for all of them.
         */
        private var currentRadius: Float = 130f
    }

    fun showTarget(position: IntArray, radius: Float, callback: Callback?, tooltip: String?) {
        currentRadius = radius
        // Removes the tooltip and swipe image from an earlier call before new ones are added.
        removeAllViews()
        this.callback = callback
        centerX = position[0].toFloat()
        centerY = position[1].toFloat()
        this.tooltip = tooltip
        invalidate()

        if (tooltip != null) {
            val view = TooltipView(context, null)
            view.setData(tooltip)
            val layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER
            layoutParams.topMargin = AppUtils.dpToPx(150, context)
            layoutParams.marginStart = AppUtils.dpToPx(40, context)
            layoutParams.marginEnd = AppUtils.dpToPx(40, context)
            view.layoutParams = layoutParams
            this.addView(view)
        }


        val view = ImageView(context)
        // The image is a square four radii wide, and the margins put its center on the target.
        // With radius 140 at (500, 800), it is 560px wide, with a start margin of 220 and a top
        // margin of 520.
        val layoutParams = LayoutParams(
            currentRadius.toInt() * 4,
            currentRadius.toInt() * 4
        )
        layoutParams.marginStart = (centerX - currentRadius * 2).toInt()
        layoutParams.topMargin = (centerY - currentRadius * 2).toInt()
        view.layoutParams = layoutParams
        Glide.with(context).load(R.drawable.ic_swipe).into(DrawableImageViewTarget(view))
        this.addView(view)
    }

    override fun onDraw(canvas: Canvas) {

        canvas.drawColor(backgroundColor)
        if (centerX >= 0 && centerY >= 0) {
            canvas.drawCircle(centerX, centerY, currentRadius, paint!!)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (visibility == VISIBLE) {
            // The hit test uses the square around the circle, so touches in its corners also
            // dismiss.
            if (event.x < (centerX + currentRadius) &&
                event.x > (centerX - currentRadius) &&
                event.y < (centerY + currentRadius) &&
                event.y > (centerY - currentRadius)
            ) {
                visibility = GONE
                callback?.onDismissed()
            }
        }
        // Returning true consumes every touch, so views under the overlay receive none while it is
        // shown.
        return true
    }

    init {
        backgroundColor =
            ContextCompat.getColor(getContext(), R.color.background_tutorial)
        initPaint()
    }
}
