/*
 * Shows start and end date labels, plus a percentage progress bar when getRemainingMillis is
 * negative for the start and positive for the end. Otherwise a no-progress view replaces the bar.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import app.image.DateUtils
import kotlinx.android.synthetic.main.date_progress_view.view.*
import kotlin.math.absoluteValue

class DateProgressView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        root = LayoutInflater.from(context).inflate(R.layout.date_progress_view, this, true)
    }

    fun updateProgress(startTimestamp: String, endTimestamp: String) {
        val remainingStartMils = DateUtils.getRemainingMillis(startTimestamp)

        if (remainingStartMils < 0 && DateUtils.getRemainingMillis(endTimestamp) > 0) {
            progressBar.visibility = View.VISIBLE
            noProgresView.visibility = View.GONE
            val totalTime = DateUtils.getTimeDifference(endTimestamp, startTimestamp).absoluteValue.toFloat()

            val timeLeft = DateUtils.getRemainingMillis(startTimestamp).absoluteValue.toFloat()

            // The percentage is the start's absolute remaining millis divided by the absolute
            // start-to-end difference. For example, -2 days on the start against a 10-day span
            // gives 20.
            progressBar.progress = (timeLeft / totalTime * 100).toInt()

            progressLayout.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
            noProgresView.visibility = View.VISIBLE
        }

        startTime.text = DateUtils.formatDayMonth(startTimestamp)
        endTime.text = DateUtils.formatDayMonth(endTimestamp)
    }

    /**
     * Property initializers run before the secondary constructor body, so this null does not
     * overwrite the view assigned there. With attachToRoot true, inflate returns this view itself.
     */
    var root: View? = null
}
