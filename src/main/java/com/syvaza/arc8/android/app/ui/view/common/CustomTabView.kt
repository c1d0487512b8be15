/*
 * Tab item view that inflates its own tab layout and shows an icon, a label and a badge. bindTab
 * sets the icon, the label and the click listener, and the tab bar updates selection and badge
 * through setActive and setBadge.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.syvaza.arc8.android.app.R
import kotlinx.android.synthetic.main.tab_view.view.*

class CustomTabView : FrameLayout, TabBar.TabItem {
    var activatedTab = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.tab_view, this, true)
    }

    override fun setActive(active: Boolean) {
        // Acts only when the state changes, so calling again with the same value does not restart
        // the 1x to 1.5x scale.
        if (activatedTab != active) {
            activatedTab = active
            val scaleAnimation = if (active) {
                ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
            } else {
                ScaleAnimation(1.5f, 1f, 1.5f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
            }
            scaleAnimation.duration = 200
            // Keeps the icon at its end scale after the 200 ms animation instead of snapping back
            // to 1x.
            scaleAnimation.fillAfter = true
            tabImage.startAnimation(scaleAnimation)
            // Marks the label activated so any activated-state styling on it matches the
            // selection.
            tabName.isActivated = active
        }
    }

    fun bindTab(text: String, @DrawableRes imageRes: Int, mInnerClickListener: View.OnClickListener) {
        tabImage.setImageResource(imageRes)
        tabName.text = text
        setOnClickListener(mInnerClickListener)
    }

    // Shows the badge when visible is true; otherwise it is GONE and takes no layout space.
    override fun setBadge(visible: Boolean, count: Int) {
        badge.visibility = when {
            visible -> View.VISIBLE
            else -> View.GONE
        }
    }
}
