/*
 * Shows season level progress in one of two layouts: a wins counter toward the next level, or a
 * claim panel with the last reached level. When a reward is claimable, the claim panel pulses the
 * level number in an endless loop and shows rotating sun beams. Otherwise, the same panel shows
 * the level with season progress text. setSeasonProgress can be called repeatedly, so it first
 * stops any loop left from an earlier call.
 */
package com.syvaza.arc8.android.app.ui.view.play_screen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.SunBeamsView
import app.season.model.SeasonProgress

class LevelProgressView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.level_progress_layout, this, true)
    }

    fun setSeasonProgress(currentSeason: SeasonProgress, claimStatus: Boolean) {

        // The listener is removed before clearing so that the restart listener set below cannot
        // start the animation again when it is cleared.
        findViewById<TextView>(R.id.claimLevel).animation?.setAnimationListener(null)
        findViewById<TextView>(R.id.claimLevel).clearAnimation()

        // Example: wins 17, winsFrom 10 and winsTo 20 give the progress text 7/10.
        if (!claimStatus && currentSeason.currentLevelInProgress != null) {
            findViewById<FrameLayout>(R.id.contentLayout).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.claimLayout).visibility = View.GONE

            val currentStep = "${currentSeason.wins - currentSeason.winsFrom}"
            val totalSteps = "${currentSeason.winsTo - currentSeason.winsFrom}"

            findViewById<TextView>(R.id.progressText).text = "$currentStep/$totalSteps"

            findViewById<TextView>(R.id.nextLevel).text =
                currentSeason.currentLevelInProgress.toString()

        } else {
            // Reached when a reward is claimable or when no level is in progress.
            findViewById<FrameLayout>(R.id.claimLayout).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.contentLayout).visibility = View.GONE
            findViewById<TextView>(R.id.claimLevel).text = currentSeason.lastReachedLevel.toString()

            if (claimStatus) {
                val animation = AnimationUtils.loadAnimation(context, R.anim.text_scale_animation)
                // The 3000 ms offset applies on every restart from onAnimationEnd, so the level
                // pulses after each 3 second pause.
                animation.startOffset = 3000
                // Add a listener to restart the animation after it ends
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        // Animation start callback
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        // Restart the animation
                        findViewById<TextView>(R.id.claimLevel).startAnimation(animation)
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                        // Animation repeat callback
                    }
                })
                findViewById<TextView>(R.id.claimLevel).startAnimation(animation)

                findViewById<SunBeamsView>(R.id.sunBeamView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.levelUpTitle).visibility = View.VISIBLE
                findViewById<SunBeamsView>(R.id.sunBeamView).startRotation()
                findViewById<TextView>(R.id.collectRewardText).text = context.getString(R.string.collect_reward)
            } else {
                // Without a claim, the title stays INVISIBLE and keeps its space, while the sun
                // beams are GONE.
                findViewById<TextView>(R.id.levelUpTitle).visibility = View.INVISIBLE
                findViewById<SunBeamsView>(R.id.sunBeamView).visibility = View.GONE
                findViewById<TextView>(R.id.collectRewardText).text =
                    context.getString(R.string.season_progress)

            }

        }
    }

}
