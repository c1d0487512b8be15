/*
 * Shows how long a league cooldown has left, formatted by DateUtils from an end timestamp string.
 */
package com.syvaza.arc8.android.app.ui.view.play_screen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import app.image.DateUtils

class LeagueCooldownView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.league_cooldown_layout, this, true)

    }

    /**
     * Sets the text once per call; nothing here refreshes it as time passes.
     */
    fun setEndTimeStamp(endTimestamp: String) {
        findViewById<TextView>(R.id.cooldownTime).text = DateUtils.formatTimeLeft(endTimestamp)
    }
}
