/*
 * Shows a row of energy icons inside this app bar, with the first `value` icons filled and the
 * rest shown off. populateEnergy rebuilds the row inside energyLayout and records how many icons
 * are filled. animateLastEnergy uses that count to find the last filled icon and blink it. Child
 * lookups go through a per-instance id cache, and the layout is inflated in init before either
 * method can run.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.get
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import com.google.android.material.appbar.AppBarLayout

class EnergyView constructor(context: Context, attrs: AttributeSet?) :
    AppBarLayout(context, attrs) {

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Clamped to the number of icons actually added, so animateLastEnergy never indexes past the
     * row; for example, count 5 and value 7 give 5, and the last index used is 4.
     */
    var currentEnergyCount: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.view_energy, this, true)
    }

    fun populateEnergy(count: Int, value: Int, size: Int, margin: Int) {
        currentEnergyCount = minOf(value, count)
        val layout = getChildView<LinearLayout>(R.id.energyLayout)!!
        // Clears icons from an earlier call so repeated calls replace the row instead of appending
        // to it.
        layout.removeAllViews()
        for (i in 0 until count) {
            val imageView = ImageView(context)
            // With count 5 and value 3, icons 0 to 2 are filled and icons 3 and 4 use the off
            // drawable.
            if (i < value) {
                imageView.setImageResource(R.drawable.energy)
            } else {
                imageView.setImageResource(R.drawable.energy_off)
            }
            val params =
                LinearLayout.LayoutParams(
                    AppUtils.dpToPx(size, context),
                    AppUtils.dpToPx(size, context)
                )
            // The margin goes only between icons, so the first icon sits flush against the start
            // edge.
            if (i > 0) {
                params.marginStart = AppUtils.dpToPx(margin, context)
            }
            imageView.layoutParams = params
            val layoutView = getChildView<LinearLayout>(R.id.energyLayout)!!
            layoutView.addView(imageView)
        }
    }

    // Blinks the last filled energy icon a few times
    fun animateLastEnergy() {
        if (currentEnergyCount > 0) {
            val layoutView = getChildView<LinearLayout>(R.id.energyLayout)!!
            // Index currentEnergyCount - 1 is the last filled icon as populateEnergy laid it out.
            val imageView = layoutView[currentEnergyCount - 1]
            if (imageView is ImageView) {
                // Timeline: off at 0 ms, on at 500, off at 1000, on at 1500 and off at 2000, so
                // the icon ends in the off state.
                imageView.setImageResource(R.drawable.energy_off)
                Handler().postDelayed({
                    imageView.setImageResource(R.drawable.energy)
                }, 500)
                Handler().postDelayed({
                    imageView.setImageResource(R.drawable.energy_off)
                }, 1000)
                Handler().postDelayed({
                    imageView.setImageResource(R.drawable.energy)
                }, 1500)
                Handler().postDelayed({
                    imageView.setImageResource(R.drawable.energy_off)
                }, 2000)
            }
        }
    }

    /**
     * Caches each view found by id; a miss is not cached, so the lookup is retried on the next
     * call. The cast to T is unchecked, so a wrong type fails where the caller uses the result.
     */
    private fun <T : View?> getChildView(id: Int): T? {
        var child = viewCache[id]
        if (child == null) {
            child = findViewById(id)
            if (child != null) {
                viewCache[id] = child
            }
        }
        return child as T
    }
}
