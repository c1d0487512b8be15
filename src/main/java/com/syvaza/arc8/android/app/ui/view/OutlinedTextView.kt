/*
 * Gives text an outline by drawing it twice in onDraw: first in black with a stroked paint whose
 * width is borderWidth run through AppUtils.dpToPx, then in the view's own saved text color with a
 * filled paint.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.util.AppUtils
import com.syvaza.arc8.android.app.R

class OutlinedTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    var attrs: AttributeSet
    var borderWidth = 3

    init {
        this.attrs = attrs
    }


    override fun onDraw(canvas: Canvas) {
        val textColor = this.textColors.defaultColor
        this.setTextColor(ContextCompat.getColor(context , R.color.black))
        this.paint.strokeWidth = AppUtils.dpToPx(borderWidth, context).toFloat()
        this.paint.style = Paint.Style.STROKE
        this.paint.strokeJoin = Paint.Join.ROUND
        super.onDraw(canvas)
        // The fill pass has to come last so that the coloured glyphs are painted over the black
        // stroke, leaving only its outer edge showing.
        this.setTextColor(textColor)
        this.paint.strokeWidth = 0F
        this.paint.style = Paint.Style.FILL
        super.onDraw(canvas)
    }

    fun setBorder(borderSize: Float) {

    }


}
