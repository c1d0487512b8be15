/*
 * Inflates the banned layout into itself when built. init then attaches a do-nothing click
 * listener, which makes the view clickable, so it takes taps itself.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R

class BannedView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    //Перехватывает нажатия, чтобы они не доходили до нижележащих view
    private fun initClickListener() {
        this.setOnClickListener {
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.banned_view, this, true)
        initClickListener()
    }
}
