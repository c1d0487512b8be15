/*
 * A row-style button whose icon, text, colour and background come from XML attributes read once in
 * init; setText can later replace the text.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R

class BigInfoButtonView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
    var root = LayoutInflater.from(context).inflate(R.layout.view_big_info_button, this, true)
    var textColor: Int = context.getColor(R.color.colorTextRegular)

    init {
        // Indices into R.styleable.BigInfoButtonView: 0 background, 1 icon, 2 color, 3 text
        val attrs = context.obtainStyledAttributes(attributeSet, R.styleable.BigInfoButtonView)
        // The icon shows only when the icon attribute is set; otherwise it is hidden so the text
        // lays out without it.
        if (attrs.hasValue(1)) {
            root.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
            root.findViewById<ImageView>(R.id.icon).setImageResource(
                attrs.getResourceId(
                    1, R.drawable.ic_keyboard_arrow_right_black_24dp
                )
            )
        }else{
            root.findViewById<ImageView>(R.id.icon).visibility = View.GONE
        }
        if (attrs.hasValue(3)) {
            root.findViewById<TextView>(R.id.text).text = context.getString(attrs.getResourceId(3, R.string.app_name))
        }
        // The colour tints only the icon here; it is also kept in textColor, which otherwise holds
        // the regular text colour.
        if (attrs.hasValue(2)) {
            textColor = attrs.getColor(2, context.getColor(R.color.colorTextRegular))
            root.findViewById<ImageView>(R.id.icon).setColorFilter(textColor)
        }
        if (attrs.hasValue(0)) {
            root.findViewById<FrameLayout>(R.id.backgroundView).setBackgroundResource(attrs.getResourceId(0, context.getColor(R.color.colorBackgroundLight)))
        }
        // Recycling returns the typed array for reuse, so it must come after every read above.
        attrs.recycle()
    }

    fun setText(string: String){
        root.findViewById<TextView>(R.id.text).text = string
    }
}
