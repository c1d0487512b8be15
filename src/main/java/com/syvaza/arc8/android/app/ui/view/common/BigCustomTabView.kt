/*
 * A large tab-bar item whose icon grows to 1.4 times its size around its centre when selected and
 * shrinks back when deselected, over 200ms. setActive is the only path that animates. activatedTab
 * changes the flag without touching the view, so a later setActive call with that same value does
 * nothing.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvaza.arc8.android.app.R
import app.image.AvatarUtils
import kotlinx.android.synthetic.main.view_custom_tab_big.view.*

class BigCustomTabView(context: Context, attrs: AttributeSet?, defStyle: Int) : FrameLayout(context, attrs, defStyle), TabBar.TabItem {
    private var active = false

    var activatedTab: Boolean
        get() = active
        set(value) {
            active = value
        }


    init {
        LayoutInflater.from(context).inflate(R.layout.view_custom_tab_big, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    override fun setActive(activated: Boolean) {
        // Skipping an unchanged state keeps the image from replaying the scale animation and
        // jumping back to its start size.
        if (this.active == activated) return
        this.active = activated
        val anime: Animation
        if (activated) {
            anime = ScaleAnimation(
                1.0f,
                1.4f,
                1.0f,
                1.4f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        } else {
            anime = ScaleAnimation(
                1.4f,
                1.0f,
                1.4f,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        }

        tabName.isActivated = activated
        anime.duration = 200
        // Holds the end scale after the animation finishes; without it the icon would snap back to
        // its normal size.
        anime.fillAfter = true

        tabImage.startAnimation(anime)
    }

    fun setTab(name: String, icon: Int, listener: View.OnClickListener) {
        tabImage.setImageResource(icon)
        tabName.text = name
        setOnClickListener(listener)
    }

    // Replaces the icon set by setTab with a rounded image loaded from the URL.
    fun setImageUrl(gameImageUrl: String) {
        val imageView = findViewById<ImageView>(R.id.tabImage)
        AvatarUtils.helper.loadRoundedImage(context, imageView, gameImageUrl, 20)
    }

    override fun setBadge(show: Boolean, number: Int) {
        // This tab shows no badge
    }
}
