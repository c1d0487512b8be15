package com.syvaza.arc8.android.app.ui.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R

/**
 * A slider that confirms only on release: a release at 100 fires the callback directly, and a
 * release above 80 animates to 100, where onProgressChanged fires it.
 */
class SlideToConfirmView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var thumbBackground: Drawable
    lateinit var thumbIcon: Drawable
    lateinit var checkIcon: Drawable
    var callback: Callback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.slide_confirm_layout, this, true)
        setupSeekBar()
    }

    private fun setupSeekBar() {
        findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            // False while the finger is down, so reaching 100 mid-drag does not fire. Only a
            // release or the snap animation that follows it can.
            private var confirmed = false
            private var lastProgress = 0

            private fun invokeCallback(view: SlideToConfirmView){
                view.callback?.onSlideConfirmed()
            }

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Progressively show the thumb background
                updateThumbAlpha(maxOf(10, progress * 2))
                // Fade the arrow icon out and the check icon in
                updateIconAlpha(progress)

                // Also runs after resetProgress(), since programmatic setProgress calls reach this
                // listener too.
                if (progress == 0) {
                    // Animate fade-out when reset
                    val fadeOut: Animation = AlphaAnimation(findViewById<View>(R.id.finalBackground).alpha, 0f).apply {
                        duration = 200
                        // fillAfter keeps the view at alpha 0 after the 200 ms fade instead of
                        // jumping back.
                        fillAfter = true
                    }
                    findViewById<View>(R.id.finalBackground).startAnimation(fadeOut)
                } else {
                    findViewById<View>(R.id.finalBackground).clearAnimation()
                    findViewById<View>(R.id.finalBackground).alpha = minOf(progress / 100f, 1f)  // Gradually show the background with alpha
                }

                // Trigger callback when slider reaches 100 and was confirmed
                if (progress == 100 && confirmed) {
                    // Posted 100 ms later so the thumb is seen resting at the end before the
                    // callback runs.
                    Handler().postDelayed({
                        invokeCallback(this@SlideToConfirmView)
                    }, 100)
                }

                // Vibration logic
                if (lastProgress <= 80 && progress > 80) {
                    vibrate(20)
                }
                if (lastProgress > 80 && progress <= 80) {
                    vibrate(10)
                }
                lastProgress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                confirmed = false
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                confirmed = true
                // Automatically trigger callback if at 100%
                if (seekBar.progress == 100) {
                    callback?.onSlideConfirmed()

                } else if (seekBar.progress > 80) {
                    seekBar.setProgress(100, true)  // Smooth animation to 100
                } else {
                    seekBar.setProgress(0, true)  // Smooth animation back to 0
                }
            }
        })

        // Initialize drawables for manipulation
        thumbBackground = (findViewById<SeekBar>(R.id.seekBar).thumb as LayerDrawable).getDrawable(0)
        // The thumb must be a LayerDrawable with layers background (0), arrow (1) and check (2),
        // or the cast throws.
        thumbIcon = (findViewById<SeekBar>(R.id.seekBar).thumb as LayerDrawable).getDrawable(1)
        checkIcon = (findViewById<SeekBar>(R.id.seekBar).thumb as LayerDrawable).getDrawable(2)

        updateThumbAlpha(10)  // Start with a faint background
        updateIconAlpha(0)    // Check icon hidden, arrow icon fully visible
    }

    private fun updateIconAlpha(progress: Int) {
        // Example: progress 100 gives 255, so the check shows 215, never fully opaque. The check
        // stays 0 up to progress 16. The arrow reaches 0 at progress 25.
        val alpha = progress / 100f * 255
        checkIcon.alpha = minOf(maxOf(0, alpha.toInt() - 40), 255)  // Fade in check icon as progress grows
        thumbIcon.alpha = minOf(maxOf(0, 255 - (alpha * 4).toInt()), 255)  // Arrow fades out four times faster
    }

    /**
     * Silently does nothing without the VIBRATE permission. Below API 26, the duration-only call
     * is used.
     */
    fun vibrate(duration: Long) {
        val hasPermission = this.context.let { ContextCompat.checkSelfPermission(it,
            Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED }
        if (!hasPermission) {
            return
        }
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val effect = VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE)
            vibrator.vibrate(effect)
        } else {
            vibrator.vibrate(duration)
        }
    }


    fun setData(callback: Callback) {
        this.callback = callback
    }

    // Alpha method for drawable opacity control
    private fun updateThumbAlpha(alpha: Int) {
        // Input is a percentage. For example, 10 gives 25 and 100 gives 255.
        val newAlpha = (alpha / 100f * 255).toInt()  // Convert progress to alpha (0-255)
        thumbBackground.alpha = minOf(newAlpha, 255)  // Apply the alpha to the thumb background
    }

    // Method to reset the slider to its default state
    public fun resetProgress() {
        val seekBar: SeekBar = findViewById(R.id.seekBar)

        // Reset progress
        seekBar.setProgress(0, false)   // Jump back to the starting position without animation
    }


    interface Callback {
        fun onSlideConfirmed()
    }


}
