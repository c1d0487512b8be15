package com.velvefen.passbase_sdk.managers.haptic

import android.content.Context
import android.os.Vibrator

/**
 * Short vibrations for taps: a light one for a working button, a longer one for a refused tap.
 */
class HapticManager(private val context: Context) {

    private fun vibrate(millis: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        @Suppress("DEPRECATION")
        if (vibrator?.hasVibrator() == true) vibrator.vibrate(millis)
    }

    fun vibrate() = vibrate(30L)

    fun playActionButtonSuccessEventHaptic() = vibrate(20L)

    fun playActionButtonFailEventHaptic() = vibrate(80L)
}
