package com.velvefen.passbase_sdk.utils

import android.animation.ObjectAnimator
import android.widget.ProgressBar

object ProgressAnimator {

    /**
     * Moves the bar from one step's progress to the next; a null end leaves it, a null start
     * begins at 0, and without [animate] it jumps.
     */
    fun animateProgress(progressBar: ProgressBar, fromProgress: Int?, toProgress: Int?, animate: Boolean = true) {
        toProgress ?: return
        val from = fromProgress ?: 0
        if (!animate) {
            progressBar.progress = toProgress
            return
        }
        progressBar.progress = from
        ObjectAnimator.ofInt(progressBar, "progress", from, toProgress).setDuration(500).start()
    }
}
