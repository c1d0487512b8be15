/*
 * Full-screen overlay that flies an energy image toward a given screen point while fading its
 * background, then hides itself. It starts GONE, and animateEnergyTo does nothing while it stays
 * GONE. The background's click listener absorbs taps so they do not reach the views beneath during
 * the effect. The position helpers derive points from the screen size in pixels.
 */
package com.syvaza.arc8.android.app.ui.view.play_screen

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import app.image.ViewAnimations
import app.nav.util.fadeOut
import app.util.AppUtils

class AnimatedObjectsOnScreenView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.animated_objects_on_screen_view, this, true)

        findViewById<View>(R.id.backgroundView).setOnClickListener {
            onBackgroundClick(it)
        }
        this.visibility = View.GONE
    }

    private fun onBackgroundClick(view: View) {
        // Consumes clicks on the background
    }

    private fun hideBackground(view: AnimatedObjectsOnScreenView){
        view.findViewById<View>(R.id.backgroundView).visibility = View.GONE
        view.visibility = View.GONE
    }

    /**
     * Example: on a 1080 by 1920 pixel screen, y is 1920/5*3 = 1152, and the integer division
     * happens before the multiplication.
     */
    private fun getCenterPositionForBox(): IntArray {
        val pos = IntArray(2)
        pos[0] = AppUtils.getScreenWidthPx(context)/2-AppUtils.dpToPx(110, context)
        pos[1] = AppUtils.getScreenHeightPx(context)/5*3

        return pos
    }

    private fun getCenterPositionForRewardInBox(): IntArray {
        val pos = IntArray(2)
        pos[0] = AppUtils.getScreenWidthPx(context)/2-AppUtils.dpToPx(75, context)
        pos[1] = AppUtils.getScreenHeightPx(context)/5*3

        return pos
    }

    private fun getUpperPosition(): IntArray {
        val pos = IntArray(2)
        pos[0] = AppUtils.getScreenWidthPx(context)/2-AppUtils.dpToPx(75, context)
        pos[1] = AppUtils.getScreenHeightPx(context)/6

        return pos
    }


    fun animateEnergyTo(screenPosition: IntArray) {

        if(this.visibility == View.GONE) return

        val animatedView = this

        findViewById<View>(R.id.backgroundView).clearAnimation()
        findViewById<ImageView>(R.id.energyImage).clearAnimation()

        findViewById<View>(R.id.backgroundView).fadeOut(250)

        // Shifts the target up and left by 74dp. This changes the caller's array in place, so a
        // caller that reuses the array sees the offset values.
        screenPosition[0] -= AppUtils.dpToPx(74, context)
        screenPosition[1] -= AppUtils.dpToPx(74, context)

        ViewAnimations.scaleAndMoveTo(findViewById<ImageView>(R.id.energyImage), screenPosition, 400, 1.0f, 0.2f)

        // Hides the overlay after 400 ms, the same duration as the move animation.
        Handler().postDelayed({
            hideBackground(animatedView)
        }, 400)

    }

}
