/*
 * A status badge that shows a label plus an hours and minutes countdown for either an Nft or a
 * GBot. Each setData overload first decides whether the whole badge is visible and sets the label,
 * then calls setTime to render the time left before a timestamp. Last, it applies showCountType,
 * which the constructor reads from XML: ON keeps the label and countdown, ONLY hides the label,
 * and OFF swaps the label for the ready string and hides the countdown. Every child lookup goes
 * through findCachedView, which memoizes views by id.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.Nft
import com.syvaza.arc8.android.app.model.gbot.GBot
import app.image.DateUtils

class LockBadgeView : LinearLayout {
    enum class CountDownMode {
        ON, OFF, ONLY
    }

    /**
     * Stays ON when the layout XML does not set the attribute.
     */
    var showCountType = CountDownMode.ON
    val COUNT_DOWN_ON = 1
    val COUNT_DOWN_OFF = 2
    val COUNT_DOWN_ONLY = 3
    private val views: MutableMap<Int, View> = mutableMapOf()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_lockbage, this, true)
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.LockBadgeView
        )
        if (array.hasValue(R.styleable.LockBadgeView_showCountType)) {
            val spanSize = array.getInt(
                R.styleable.LockBadgeView_showCountType,
                COUNT_DOWN_ON
            )
            // The integer maps 1 to ON and 3 to ONLY; any other value, 2 included, falls to OFF.
            showCountType = when (spanSize) {
                COUNT_DOWN_ON -> CountDownMode.ON
                COUNT_DOWN_ONLY -> CountDownMode.ONLY
                else -> CountDownMode.OFF
            }
        }
        // The TypedArray is only valid until recycled, so every read has to happen above this
        // call.
        array.recycle()
    }

    /**
     * Shows the countdown while the timestamp is still ahead; otherwise puts the ready string in
     * the label and hides both countdown fields.
     */
    private fun setTime(date: String?) {
        val remainingMillis: Long = DateUtils.getRemainingMillis(date)
        if (remainingMillis > 0) {
            (findCachedView(R.id.cooldownHours) as TextView).visibility = VISIBLE
            (findCachedView(R.id.cooldownMinutes) as TextView).visibility = VISIBLE
            // One minute is added after the integer division, so any part of a minute rounds up.
            // For example, 3,700,000 ms gives 61 + 1 = 62 minutes, which shows as "1h" and "2m";
            // 30,000 ms still shows as "1m".
            var mins: Long = (remainingMillis / (1000 * 60)) + 1
            var hours = mins / 60
            mins %= 60
            (findCachedView(R.id.cooldownHours) as TextView).text = "${hours}h"
            (findCachedView(R.id.cooldownMinutes) as TextView).text = "${mins}m"
            // Under an hour, only the minutes field stays on screen.
            if (hours != 0L)
                (findCachedView(R.id.cooldownHours) as TextView).visibility = VISIBLE
            else
                (findCachedView(R.id.cooldownHours) as TextView).visibility = GONE
        } else {
            (findCachedView(R.id.disabledText) as TextView).text = context.getString(R.string.ready_lable)
            (findCachedView(R.id.cooldownHours) as TextView).visibility = GONE
            (findCachedView(R.id.cooldownMinutes) as TextView).visibility = GONE
        }
    }

    /**
     * Hides only the countdown fields; the label keeps its text and visibility.
     */
    fun hideCooldown() {
        (findCachedView(R.id.cooldownHours) as TextView).visibility = GONE
        (findCachedView(R.id.cooldownMinutes) as TextView).visibility = GONE
    }

    fun setData(nft: Nft) {
        // visibility
        val date = nft.cooldownPeriodTimestamp
        // The badge shows only while a cooldown timestamp exists and lies in the future.
        visibility = if (date == null) {
            GONE
        } else {
            val remainingMillis: Long = DateUtils.getRemainingMillis(date)
            if (remainingMillis > 0) VISIBLE else GONE
        }
        // state
        (findCachedView(R.id.disabledText) as TextView).visibility = VISIBLE
        (findCachedView(R.id.disabledText) as TextView).text = context.getString(2132018251)
        // timer
        setTime(nft.cooldownPeriodTimestamp)
        // This runs after setTime, so the mode overrides the label and countdown visibility that
        // setTime chose.
        if (showCountType == CountDownMode.ON || showCountType == CountDownMode.ONLY) {
            if (showCountType == CountDownMode.ONLY)
                (findCachedView(R.id.disabledText) as TextView).visibility = GONE
            else
                (findCachedView(R.id.disabledText) as TextView).visibility = VISIBLE
        } else {
            (findCachedView(R.id.disabledText) as TextView).text = context.getString(R.string.ready_lable)
            (findCachedView(R.id.cooldownHours) as TextView).visibility = GONE
            (findCachedView(R.id.cooldownMinutes) as TextView).visibility = GONE
        }
    }

    fun setText(text: String) {
        (findCachedView(R.id.disabledText) as TextView).text = text
    }

    /**
     * A bot in the DEFAULT state hides the badge; every other state shows it.
     */
    fun setData(gBot: GBot) {
        // visibility
        visibility = if (gBot.state == GBot.BotState.DEFAULT) {
            GONE
        } else {
            VISIBLE
        }
        // state
        (findCachedView(R.id.disabledText) as TextView).visibility = VISIBLE
        // Breeding, upgrading and evolving count down to lockedTimestamp, cooldown counts down to
        // cooldownPeriodTimestamp, and staking hides the countdown. Any other state keeps the
        // label text from the previous bind.
        when (gBot.state) {
            GBot.BotState.BREEDING -> {
                (findCachedView(R.id.disabledText) as TextView).text = context.getString(R.string.breeding_lable)
                setTime(gBot.lockedTimestamp)
            }
            GBot.BotState.UPGRADING -> {
                (findCachedView(R.id.disabledText) as TextView).text = context.getString(R.string.upgrading_lable)
                setTime(gBot.lockedTimestamp)
            }
            GBot.BotState.EVOLVING -> {
                (findCachedView(R.id.disabledText) as TextView).text = context.getString(R.string.evolving_lable)
                setTime(gBot.lockedTimestamp)
            }
            GBot.BotState.COOLDOWN -> {
                (findCachedView(R.id.disabledText) as TextView).text = context.getString(2132018251)
                setTime(gBot.cooldownPeriodTimestamp)
            }
            GBot.BotState.STAKING -> {
                (findCachedView(R.id.disabledText) as TextView).text = context.getString(R.string.staking_lable)
                (findCachedView(R.id.cooldownHours) as TextView).visibility = GONE
                (findCachedView(R.id.cooldownMinutes) as TextView).visibility = GONE
            }
            else -> {}
        }
        if (showCountType == CountDownMode.ON || showCountType == CountDownMode.ONLY) {
            if (showCountType == CountDownMode.ONLY)
                (findCachedView(R.id.disabledText) as TextView).visibility = GONE
            else
                (findCachedView(R.id.disabledText) as TextView).visibility = VISIBLE
        } else {
            (findCachedView(R.id.disabledText) as TextView).text = context.getString(R.string.ready_lable)
            (findCachedView(R.id.cooldownHours) as TextView).visibility = GONE
            (findCachedView(R.id.cooldownMinutes) as TextView).visibility = GONE
        }
    }


    /**
     * A cache miss falls back to findViewById and stores only a non-null result, so an id missing
     * from the layout is searched for again on every call.
     */
    fun findCachedView(id: Int): View? = views[id] ?: findViewById<View?>(id)?.also { views[id] = it }
}
