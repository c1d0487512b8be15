package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import app.image.AvatarUtils
import com.syvaza.arc8.android.app.R

/**
 * Inflates R.layout.weblayout into itself; setAvatars shows the two players of a drawn battle side
 * by side.
 */
class DrawAvatarsView(context: Context, attrs: AttributeSet?) :  LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.weblayout, this, true)
    }

    fun setAvatars(myPhoto: String?, opponentPhoto: String?) {
        removeAllViews()
        for (photo in listOf(myPhoto, opponentPhoto)) {
            addView(ImageView(context).also { AvatarUtils.loadUrlImage(context, it, photo) })
        }
    }

}
