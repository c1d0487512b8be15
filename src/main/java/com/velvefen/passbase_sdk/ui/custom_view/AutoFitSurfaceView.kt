/*
 * Stretches a SurfaceView so its measured size keeps a width-to-height ratio set by
 * setFixedSizeRatio, which also fixes the surface buffer size and asks for a new layout. onMeasure
 * grows one side of the size the parent offers until it matches the ratio, using the inverse ratio
 * when the space is taller than wide. It passes the result to an optional listener before applying
 * it.
 */
package com.velvefen.passbase_sdk.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceView
import kotlin.math.roundToInt

class AutoFitSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SurfaceView(context, attrs, defStyle) {

    /**
     * Zero means no ratio has been set, so onMeasure keeps the parent's sizes unchanged.
     */
    private var aspectRatio = 0f

    /**
     * Method for set aspect ratio of SurfaceView.
     * Method set fixed size of the surface and call requestLayout().
     * aspect ratio = width/height
     */
    fun setFixedSizeRatio(width: Int, height: Int) {
        // Zero or negative sizes throw IllegalArgumentException before any state changes.
        require(!(width <= 0 || height <= 0)) { "Size cannot be negative" }
        // For 1920 x 1080 this is about 1.78.
        aspectRatio = width.toFloat() / height.toFloat()
        holder.setFixedSize(width, height)
        requestLayout()
    }

    private var onMeasureListener: (measuredWidth: Int, measuredHeight: Int) -> Unit = { _, _ -> }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        val measuredWidth: Int
        val measuredHeight: Int

        if (aspectRatio == 0f) {
            setMeasuredDimension(width, height)
        } else {
            // Example: ratio 1.78 in 1000 x 2000 space gives 0.5625. Since 1000 < 1125, the view
            // measures 1125 x 2000 and is wider than the space offered.
            val newAspectRatio = if (width > height) aspectRatio else 1 / aspectRatio
            if (width < height * newAspectRatio) {
                measuredWidth = (height * newAspectRatio).roundToInt()
                measuredHeight = height
            } else {
                measuredWidth = width
                measuredHeight = (width / newAspectRatio).roundToInt()
            }

            // Runs only when a ratio is set, and before the size is applied.
            onMeasureListener(measuredWidth, measuredHeight)

            Log.d(
                AutoFitSurfaceView::class.java.simpleName,
                "Measured dimensions set: $measuredWidth x $measuredHeight"
            )

            setMeasuredDimension(measuredWidth, measuredHeight)
        }
    }

    fun setOnMeasureListener(action: (measuredWidth: Int, measuredHeight: Int) -> Unit) {
        onMeasureListener = action
    }
}
