package com.velvefen.passbase_sdk.managers.delay

import android.os.Handler
import android.os.Looper

/**
 * Runs actions on the main thread after a delay; [reset] drops the pending ones.
 */
class DelayHelper {

    private val handler = Handler(Looper.getMainLooper())

    fun runDelayed(delay: Long = 300L, action: () -> Unit) {
        handler.postDelayed(action, delay)
    }

    fun reset() {
        handler.removeCallbacksAndMessages(null)
    }
}
