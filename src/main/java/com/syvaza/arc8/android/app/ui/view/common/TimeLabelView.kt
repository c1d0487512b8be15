/*
 * Shows the time left until a given end time as a coarse label: days and hours when at least a day
 * remains, otherwise hours and minutes.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import app.image.DateUtils

class TimeLabelView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var root: View? = null

    init {
        root = LayoutInflater.from(context).inflate(R.layout.time_label_view, this, true)
    }

    /**
     * Days are counted in whole blocks of 86,400,000 ms, and the two remainders give the hours
     * within the day and the minutes within the hour. For 93,780,000 ms this gives days 1, hours 2
     * and minutes 3, shown as "1d" and "2h" with the minutes view hidden. For 7,380,000 ms the
     * days view is hidden and "2h" and "3m" are shown.
     */
    fun setData(endTime: String) {
        val remainingMillis = DateUtils.getRemainingMillis(endTime)
        val days = remainingMillis / (1000 * 60 * 60 * 24)
        val remainingHours = (remainingMillis % (1000 * 60 * 60 * 24))
        val remainingMinutes = (remainingMillis % (1000 * 60 * 60))

        val hours = remainingHours / (1000 * 60 * 60)
        val minutes = remainingMinutes / (1000 * 60)

        if (days > 0) {
            findViewById<TextView>(R.id.daysText).visibility = VISIBLE
            findViewById<View>(R.id.daysHoursDivider).visibility = VISIBLE
            findViewById<TextView>(R.id.daysText).text = "${days}d"
            findViewById<TextView>(R.id.minutesText).visibility = GONE
            findViewById<View>(R.id.hoursMinutesDivider).visibility = GONE
        } else {
            findViewById<TextView>(R.id.daysText).visibility = GONE
            findViewById<View>(R.id.daysHoursDivider).visibility = GONE
            findViewById<TextView>(R.id.minutesText).visibility = VISIBLE
            findViewById<View>(R.id.hoursMinutesDivider).visibility = VISIBLE
        }

        findViewById<TextView>(R.id.hoursText).text = "${hours}h"
        findViewById<TextView>(R.id.minutesText).text = "${minutes}m"
    }

}
