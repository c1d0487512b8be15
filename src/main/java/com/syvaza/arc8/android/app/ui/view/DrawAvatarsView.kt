package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R

/**
 * Only inflates R.layout.weblayout into itself. It adds no behaviour.
 */
class DrawAvatarsView(context: Context, attrs: AttributeSet?) :  LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.weblayout, this, true)
    }

}
