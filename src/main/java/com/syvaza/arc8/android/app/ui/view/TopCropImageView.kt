/*
 * Scales its drawable with a matrix so that it fills the padded area and keeps its aspect ratio.
 * No translation is applied, so the image is anchored top-left and any overflow is cut from the
 * bottom or right. setFrame computes the matrix before the new size is stored, so onLayout repeats
 * it with the final size.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView

class TopCropImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    init {
        scaleType = ScaleType.MATRIX
    }

    private fun updateImageMatrix() {
        val matrix: Matrix = imageMatrix
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        val currentDrawable = drawable ?: return
        val drawableWidth = currentDrawable.intrinsicWidth
        val drawableHeight = currentDrawable.intrinsicHeight

        val scale: Float
        // Cross-multiplied aspect check: a 200x100 image in a 100x100 view gives 20000 > 10000, so
        // scale = 100/100 = 1 and 100 px are cropped on the right.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scale = viewHeight.toFloat() / drawableHeight.toFloat()
        } else {
            scale = viewWidth.toFloat() / drawableWidth.toFloat()
        }

        matrix.setScale(scale, scale)
        imageMatrix = matrix
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateImageMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        updateImageMatrix()
        return super.setFrame(l, t, r, b)
    }
}
