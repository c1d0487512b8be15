/*
 * Compact partner row that inflates partner_layout into itself and sets the rounded avatar and
 * name from a SmallPartner.
 */
package com.syvaza.arc8.android.app.ui.view.partner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.SmallPartner
import app.image.AvatarUtils

class PartnerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Holds this view itself, since inflate with attachToRoot true returns the parent it attached
     * to.
     */
    var root: View? = null

    init {
        root = LayoutInflater.from(context).inflate(R.layout.partner_layout, this, true)
    }

    fun setData(data: SmallPartner){
        AvatarUtils
            .loadRoundedImage(context, findViewById<ImageView>(R.id.image), data.image, 12)
        findViewById<TextView>(R.id.name).text = data.name
    }
}
