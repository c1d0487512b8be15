/*
 * A message row with an icon and text: it inflates its layout on construction, setColor tints both
 * children with one color, and setText replaces the text.
 */
package com.syvaza.arc8.android.app.ui.view.game

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R

class UnlocksMessageView : LinearLayout {
    var root: View? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        root = LayoutInflater.from(context).inflate(2131559053, this, true)
    }

    /**
     * Takes a color resource id, not a color value. SRC_IN keeps only the icon's alpha and fills
     * it with that color, so the icon matches the text.
     */
    fun setColor(colorRes: Int) {
        findViewById<TextView>(R.id.text).setTextColor(ContextCompat.getColor(context, colorRes))
        findViewById<ImageView>(R.id.icon).setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
    }

    fun setText(string: String) {
        findViewById<TextView>(R.id.text).setText(string)
    }
}
