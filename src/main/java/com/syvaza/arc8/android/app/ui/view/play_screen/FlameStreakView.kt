/*
 * Inflates a layout of ten flame images and starts a flame animation on each one when
 * startFlameAnimations is called. Five animation resources are loaded, and each Animation object
 * is shared by two flames.
 */
package com.syvaza.arc8.android.app.ui.view.play_screen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvaza.arc8.android.app.R

class FlameStreakView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.flame_streak_view_layout, this, true)
    }

    fun startFlameAnimations() {
        val anim1 = AnimationUtils.loadAnimation(context, R.anim.flame_anim1)
        val anim2 = AnimationUtils.loadAnimation(context, R.anim.flame_anim3)
        val anim3 = AnimationUtils.loadAnimation(context, R.anim.flame_anim2)
        val anim4 = AnimationUtils.loadAnimation(context, R.anim.flame_anim4)
        val anim5 = AnimationUtils.loadAnimation(context, R.anim.flame_anim5)

        // Start animations for specific ImageViews

        findViewById<ImageView>(R.id.flame1).startAnimation(anim1)
        // The variable names do not match the resources: anim2 holds flame_anim3 and anim3 holds
        // flame_anim2. So flame2 runs flame_anim2 and flame3 runs flame_anim3.
        findViewById<ImageView>(R.id.flame2).startAnimation(anim3)
        findViewById<ImageView>(R.id.flame3).startAnimation(anim2)
        findViewById<ImageView>(R.id.flame4).startAnimation(anim5)
        findViewById<ImageView>(R.id.flame5).startAnimation(anim4)

        // The second row reuses the same objects in another order; for example, flame6 shares
        // flame_anim2 with flame2, so each pair runs on one Animation instance.
        findViewById<ImageView>(R.id.flame6).startAnimation(anim3)
        findViewById<ImageView>(R.id.flame7).startAnimation(anim4)
        findViewById<ImageView>(R.id.flame8).startAnimation(anim5)
        findViewById<ImageView>(R.id.flame9).startAnimation(anim1)
        findViewById<ImageView>(R.id.flame10).startAnimation(anim2)

    }
}
