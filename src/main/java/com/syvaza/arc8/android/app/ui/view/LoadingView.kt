/*
 * Shows a progress indicator that starts spinning as soon as the view is constructed.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import com.google.android.material.progressindicator.CircularProgressIndicator

class LoadingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_loading_view, this, true)
        startSpinner()
    }

    fun startSpinner() {
        // The duration and interpolator of the loaded rotate_360 animation are overridden to give
        // a steady 2-second turn. Calling startSpinner again starts a fresh animation on the same
        // indicator.
        val animation = AnimationUtils.loadAnimation(context, com.syvaza.arc8.android.app.R.anim.rotate_360)
        animation.duration = 2000
        animation.interpolator = LinearInterpolator()
        findViewById<CircularProgressIndicator>(R.id.progressBar).startAnimation(animation)
    }

    fun setColor(colorRes: Int) {
    }
}
