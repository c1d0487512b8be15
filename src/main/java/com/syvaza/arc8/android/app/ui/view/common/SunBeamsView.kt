/*
 * Shows an image that rotates without end, starting as soon as the view is built. An attribute can
 * replace the image, and the rotation comes from anim_rotate with its timing set in code.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.syvaza.arc8.android.app.R
import kotlinx.android.synthetic.main.compound_view_sun_beams.view.*

class SunBeamsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.compound_view_sun_beams, this, true)
        // Inflation has to come first so that image exists. Without the attribute, the layout's
        // own image stays.
        context.obtainStyledAttributes(attrs, R.styleable.SunBeamsView).apply {
            if (hasValue(R.styleable.SunBeamsView_image)) {
                val imageResource = getResourceId(R.styleable.SunBeamsView_image, R.drawable.img_sun_beams)
                image.setImageResource(imageResource)
            }

            recycle()
        }

        startRotation()
    }

    // Each call replaces any animation already running on the image. One full loop takes 12
    // seconds at a constant speed.
    fun startRotation() {
        val rotation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate)
        rotation.interpolator = LinearInterpolator()
        rotation.repeatCount = Animation.INFINITE
        rotation.duration = 12000
        image.startAnimation(rotation)
    }
}
