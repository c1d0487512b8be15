/*
 * Shows a ranking position as a number text view followed by an optional ordinal suffix text view.
 * The constructor applies the sizes and color from the PositionTextView styled attributes. setData
 * builds the number and suffix from the position, setText shows free text without a suffix, and
 * setTextColor recolors both parts. Children are looked up with findViewById on every call rather
 * than cached.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R
import app.util.AppUtils

class PositionTextView : LinearLayout {
    var root: View

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        root = LayoutInflater.from(context).inflate(2131559009, this, true)
        var array = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.PositionTextView
        )
        // attribute 0: position text size
        if (array.hasValue(0)) {
            // The styled integer is applied as a size in sp.
            root.findViewById<TextView>(R.id.position).setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                array.getInteger(0, 24).toFloat()
            )
        }
        // attribute 2: suffix text size
        if (array.hasValue(2)) {
            root.findViewById<TextView>(R.id.suffix).setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                array.getInteger(
                    2,
                    14
                ).toFloat()
            )
        }
        // attribute 1: text color of both parts
        if (array.hasValue(1)) {
            // The same styled color goes to both the number and the suffix.
            root.findViewById<TextView>(R.id.position).setTextColor(array.getColor(
                1,
                ContextCompat.getColor(context, R.color.text_primary)
            ))
            root.findViewById<TextView>(R.id.suffix).setTextColor(array.getColor(
                1,
                ContextCompat.getColor(context, R.color.text_primary)
            ))
        }
        // All attribute reads happen before this point, since the TypedArray cannot be used after
        // it is recycled.
        array.recycle()
    }

    fun setData(value: Int) {
        // Zero is shown as the fixed text "1:1" with no suffix.
        if (value == 0) {
            root.findViewById<TextView>(R.id.position).text = "1:1"
            root.findViewById<TextView>(R.id.suffix).visibility = GONE
        } else {
            val suffix = AppUtils.getLocalizedOrdinalSuffix(context, value)
            // When the localized suffix is ".", it is appended to the number in the position view.
            // For example, 3 becomes "3."; otherwise 3 shows "3" with the suffix in its own view.
            if (TextUtils.equals(".", suffix)) {
                root.findViewById<TextView>(R.id.position).text = "$value."
            } else {
                root.findViewById<TextView>(R.id.position).text = "$value"
                root.findViewById<TextView>(R.id.suffix).text = suffix
                root.findViewById<TextView>(R.id.suffix).visibility = VISIBLE
            }
        }
    }

    /**
     * Any earlier suffix is hidden so only the given text is visible.
     */
    fun setText(text: String) {
        root.findViewById<TextView>(R.id.position).text = text
        root.findViewById<TextView>(R.id.suffix).visibility = GONE
    }

    /**
     * Unlike the constructor, which receives a resolved color value, this takes a color resource
     * id and resolves it through ContextCompat.
     */
    fun setTextColor(color: Int) {
        root.findViewById<TextView>(R.id.position).setTextColor(ContextCompat.getColor(context, color))
        root.findViewById<TextView>(R.id.suffix).setTextColor(ContextCompat.getColor(context, color))
    }
}
