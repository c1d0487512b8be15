/*
 * Inflates a fixed sponsored badge layout into itself. With attachToRoot true, root holds this
 * view itself rather than the layout's top child.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R

class SponsoredBadgeView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var root: View?

    init {
        root = LayoutInflater.from(context).inflate(R.layout.compound_view_sponsored_badge, this, true)
    }

}
