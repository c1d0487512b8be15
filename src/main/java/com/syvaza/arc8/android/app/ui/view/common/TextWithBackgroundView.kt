/*
 * Inflates a fixed layout into this LinearLayout and styles it once from XML attributes: an
 * optional icon, a text string, a background resource, a text and icon tint, and a corner radius
 * on the inner CardView. All of this happens in init while the styled attributes are open. After
 * construction, only setText changes the view.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.syvaza.arc8.android.app.R
import app.util.AppUtils

class TextWithBackgroundView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Inflating with attachToRoot set to true adds the layout's children to this view and returns
     * this view itself, so lookups through root search this layout's own children.
     */
    var root = LayoutInflater.from(context).inflate(R.layout.text_with_background_view, this, true)

    var viewBackground: Int = 0

    var textColor: Int = 0

    /**
     * Colours start from resource defaults and are replaced only when the matching attribute is
     * set.
     */
    init {
        viewBackground = context.getColor(R.color.blue_4b4f6f)
        textColor = context.getColor(R.color.blue_a9aisf)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextWithBackgroundView)
        // The icon stays hidden unless the icon attribute is present. The fallback drawable is
        // used only when that attribute holds no resource id.
        if (typedArray.hasValue(R.styleable.TextWithBackgroundView_icon)) {
            root.findViewById<ImageView>(R.id.icon).visibility = VISIBLE
            root.findViewById<ImageView>(R.id.icon).setImageResource(
                typedArray.getResourceId(
                    R.styleable.TextWithBackgroundView_icon, R.drawable.ic_vector_settings1
                )
            )
        } else {
            root.findViewById<ImageView>(R.id.icon).visibility = GONE
        }

        if (typedArray.hasValue(R.styleable.TextWithBackgroundView_text)) {
            setText(context.getString(typedArray.getResourceId(R.styleable.TextWithBackgroundView_text, R.string.title_settings)))
        }

        if (typedArray.hasValue(R.styleable.TextWithBackgroundView_viewBackground)) {
            viewBackground = typedArray.getResourceId(
                R.styleable.TextWithBackgroundView_viewBackground,
                context.getColor(R.color.blue_4b4f6f)
            )
            root.findViewById<FrameLayout>(R.id.backgroundView)
                .setBackgroundResource(viewBackground)
        }

        // The text colour also tints the icon. Because iconColor is read afterwards, setting both
        // attributes gives the icon the iconColor value.
        if (typedArray.hasValue(R.styleable.TextWithBackgroundView_textColor)) {
            textColor = typedArray.getColor(
                R.styleable.TextWithBackgroundView_textColor,
                context.getColor(R.color.blue_a9aisf)
            )
            root.findViewById<TextView>(R.id.text).setTextColor(textColor)
            root.findViewById<ImageView>(R.id.icon).setColorFilter(textColor)
        }

        if (typedArray.hasValue(R.styleable.TextWithBackgroundView_iconColor)) {
            root.findViewById<ImageView>(R.id.icon)
                .setColorFilter(
                    typedArray.getColor(
                        R.styleable.TextWithBackgroundView_iconColor,
                        context.getColor(R.color.blue_a9aisf)
                    )
                )
        }

        if (typedArray.hasValue(R.styleable.TextWithBackgroundView_radius)) {
            // The integer passes through AppUtils.dpToPx before it becomes the CardView corner
            // radius. The value 16 is used only when the attribute holds no integer.
            val align = typedArray.getInt(R.styleable.TextWithBackgroundView_radius, 16)
            root.findViewById<CardView>(R.id.button)
                .radius = AppUtils.dpToPx(align, context).toFloat()
        }

        // Recycling must stay after the last read from typedArray, because the array cannot be
        // used once it has been returned.
        typedArray.recycle()
    }

    /**
     * Can be called after construction to override the text taken from the text attribute.
     */
    fun setText(text: String) {
        root.findViewById<TextView>(R.id.text).text = text
    }

}
