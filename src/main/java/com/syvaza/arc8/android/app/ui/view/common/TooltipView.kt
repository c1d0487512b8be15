/*
 * Inflates a tooltip layout into this view and sets its text through setData.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R

class TooltipView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var root: View? = null

    init {
        root = LayoutInflater.from(context).inflate(R.layout.tooltip_view, this, true)
    }

    fun setData(text: String) {
        // The ?. calls make this do nothing when root is null or the layout has no tooltip view.
        this.root?.findViewById<TextView>(R.id.tooltip)?.text = text
    }

}
