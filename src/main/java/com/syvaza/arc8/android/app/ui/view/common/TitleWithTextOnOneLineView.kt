/*
 * Inflates a layout with a title and a description text view, and fills both through
 * setTitleAndDescription.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R

class TitleWithTextOnOneLineView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var root: View? = null

    init {
        root = LayoutInflater.from(context)
            .inflate(R.layout.textview_titlewithtext_oneline, this, true)
    }

    /**
     * Both texts are overwritten on each call. Finding the views by id works because init attached
     * the layout to this view.
     */
    fun setTitleAndDescription(titleText: String, descriptionText: String) {
        findViewById<TextView>(R.id.title).text = titleText
        findViewById<TextView>(R.id.description).text = descriptionText
    }

}
