/*
 * A two-icon toggle: tapping anywhere on the view flips which icon is selected and reports the new
 * index. It starts with the first icon selected, and setIcons supplies both images and the
 * listener.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import kotlinx.android.synthetic.main.compound_view_switch_icons.view.*
import app.nav.util.addPressScaleEffect

class SwitchIconsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var callback: OnSwitchListener? = null
    var root: View?

    init {
        root = LayoutInflater.from(context).inflate(R.layout.compound_view_switch_icons, this, true)

        firstBtn.addPressScaleEffect()
        secondBtn.addPressScaleEffect()

        // Reports 1 when moving to the second icon and 0 when moving back. If no callback is set
        // yet, the selection still flips but nobody is told.
        setOnClickListener {
            if (firstBtn.isSelected) {
                firstBtn.isSelected = false
                secondBtn.isSelected = true
                callback?.onSwitched(1)
            } else {
                firstBtn.isSelected = true
                secondBtn.isSelected = false
                callback?.onSwitched(0)
            }
        }
        // Exactly one button starts selected, which is the state the click toggle depends on.
        firstBtn.isSelected = true
        secondBtn.isSelected = false
    }

    fun setIcons(
        firstIconRes: Int,
        secondIconRes: Int,
        callback: OnSwitchListener
    ) {
        this.callback = callback
        firstBtn.setImageResource(firstIconRes)
        secondBtn.setImageResource(secondIconRes)
    }

    interface OnSwitchListener {
        fun onSwitched(position: Int)
    }
}
