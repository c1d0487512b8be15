/*
 * Counts down once per second for a TimerView and pushes each remaining time into
 * TimerView.setTime(Long). When the countdown finishes, it shows the ended string.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.syvaza.arc8.android.app.R

internal class TickingCountDownTimer(
    millis: Long, private val timerView: TimerView
) : CountDownTimer(millis, 1000) {

    override fun onFinish() {
        val timer = timerView
        timer.callback
        if (timer.findViewById<TextView>(R.id.text) != null) {
            timer.findViewById<TextView>(R.id.startsIntText).visibility = View.GONE
            timer.findViewById<TextView>(R.id.text).text =
                timer.context.getString(R.string.ended)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        val timer = timerView
        // If the text view can no longer be found, the countdown stops itself instead of updating.
        if (timer.findViewById<TextView>(R.id.text) == null) {
            cancel()
        } else {
            timer.setTime(millisUntilFinished)
        }
    }

}
