/*
 * Inflates the large partner layout into itself and fills its avatar and name from either a
 * Partner or a SmallPartner, with both overloads setting the same two views. hideArrow removes the
 * arrow, and no method here shows it again.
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
import com.syvaza.arc8.android.app.model.common.Partner
import com.syvaza.arc8.android.app.model.common.SmallPartner
import app.image.AvatarUtils

class Partner2View(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Because inflate attaches to this view with attachToRoot true, it returns this view itself,
     * so root refers to the layout rather than to a child.
     */
    var root: View? = null

    init {
        root = LayoutInflater.from(context).inflate(R.layout.big_partner_layout, this, true)
    }

    fun setData(data: Partner){
        AvatarUtils
            .loadRoundedImage(context, findViewById<ImageView>(R.id.image), data.image, 12)
        findViewById<TextView>(R.id.name).text = data.name
    }

    fun setData(data: SmallPartner){
        AvatarUtils
            .loadRoundedImage(context, findViewById<ImageView>(R.id.image), data.image, 12)
        findViewById<TextView>(R.id.name).text = data.name
    }

    fun hideArrow(){
        findViewById<ImageView>(R.id.arrow).visibility = GONE
    }
}
