/*
 * Displays a live countdown to a timestamp, with an optional label and a colour theme chosen from
 * XML or by code. setTime(String) stores the timestamp, cancels any running TickingCountDownTimer
 * and starts a new one. That timer calls back into setTime(Long) every second to reformat the
 * text. Attaching the view to a window restarts the countdown from the stored timestamp, and
 * detaching it cancels the countdown, so a view off screen stops ticking and shows a fresh value
 * on return.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.graphics.PorterDuff
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R
import java.util.Locale
import app.image.DateUtils

class TimerView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    enum class TimerType {
        BASE3,
        NIGHT010,
        ARTIC010,
        BLACK,
        RETRO_SUN
    }

    interface TimerCallback {

    }

    // The callback is not stored; reading it always yields null.
    var callback: TimerCallback?
        get() = null
        set(value) {}

    /**
     * These integers are the values that init compares the XML type attribute against; each one
     * maps to one TimerType.
     */
    val TYPE_BASE3 = 1
    val TYPE_NIGHT010 = 2
    val TYPE_ARTIC010 = 3
    val TYPE_BLACK = 4
    val TYPE_RETRO_SUN = 5

    /**
     * Assigned only in setTime(String) when time remains, so every other use checks isInitialized
     * first.
     */
    lateinit var timer: CountDownTimer

    /**
     * The last non-empty timestamp passed to setTime(String), kept so that onAttachedToWindow can
     * recompute the remaining time.
     */
    private var lastTimestamp: String? = null

    var viewBackground: Int = 0

    var textColor: Int = 0

    var viewType: TimerType = TimerType.BLACK

    init {
        viewBackground = context.getColor(R.color.blue_4b4f6f)
        textColor = context.getColor(R.color.blue_a9aisf)
        viewType = TimerType.BLACK

        LayoutInflater.from(context).inflate(R.layout.timer_view, this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimerView)
        // Without a type attribute, no theme is applied and the layout's own colours stay. An
        // unrecognised value falls into the else branch and becomes BLACK.
        if (typedArray.hasValue(R.styleable.TimerView_type)) {
            when (typedArray.getInt(R.styleable.TimerView_type, TYPE_BLACK)) {
                TYPE_BASE3 -> {
                    viewType = TimerType.BASE3
                    setType(TimerType.BASE3)
                }

                TYPE_NIGHT010 -> {
                    viewType = TimerType.NIGHT010
                    setType(TimerType.NIGHT010)
                }

                TYPE_ARTIC010 -> {
                    viewType = TimerType.ARTIC010
                    setType(TimerType.ARTIC010)
                }

                TYPE_RETRO_SUN -> {
                    viewType = TimerType.RETRO_SUN
                    setType(TimerType.RETRO_SUN)
                }

                else -> {
                    viewType = TimerType.BLACK
                    setType(TimerType.BLACK)
                }
            }
        }

        // This must follow the type handling, because setType hides the label and the label
        // attribute then decides its final visibility. An empty string keeps the label hidden.
        if (typedArray.hasValue(R.styleable.TimerView_startsIntText)) {
            val align = context.getString(typedArray.getResourceId(R.styleable.TimerView_startsIntText, R.string.app_name))
            if (TextUtils.isEmpty(align)) {
                findViewById<TextView>(R.id.startsIntText).visibility = GONE
            } else {
                findViewById<TextView>(R.id.startsIntText).visibility = VISIBLE
                findViewById<TextView>(R.id.startsIntText).text = align
            }
        } else {
            findViewById<TextView>(R.id.startsIntText).visibility = GONE
        }

        if (typedArray.hasValue(R.styleable.TimerView_showIcon)) {
            findViewById<ImageView>(R.id.icon).visibility = if (typedArray.getBoolean(R.styleable.TimerView_showIcon, false)) {
                VISIBLE
            } else {
                GONE
            }
        }

        typedArray.recycle()
    }

    /**
     * Unlike setType, this accepts any background resource and colour resource, and it also tints
     * the icon with the text colour.
     */
    fun applyColors(backgroundColorRes: Int, textColorRes: Int) {
        findViewById<LinearLayout>(R.id.backgroundView).setBackgroundResource(backgroundColorRes)
        findViewById<TextView>(R.id.text).setTextColor(ContextCompat.getColor(context, textColorRes))
        findViewById<ImageView>(R.id.icon).setColorFilter(
            ContextCompat.getColor(context, textColorRes),
            PorterDuff.Mode.SRC_IN
        )
    }

    fun setLabel(label: String) {
        if (TextUtils.isEmpty(label)) {
            findViewById<TextView>(R.id.startsIntText).visibility = GONE
        } else {
            findViewById<TextView>(R.id.startsIntText).visibility = VISIBLE
            findViewById<TextView>(R.id.startsIntText).text = label
        }
    }

    /**
     * Empty input is ignored and leaves any running countdown untouched. Otherwise the old timer
     * is cancelled before a new one starts, so at most one timer ticks for this view. A time that
     * has already passed shows the ended string and hides the label without starting a timer.
     */
    fun setTime(timestamp: String) {
        if (TextUtils.isEmpty(timestamp)) {
            return
        }
        lastTimestamp = timestamp

        findViewById<TextView>(R.id.text).visibility = VISIBLE

        if (::timer.isInitialized) {
            timer.cancel()
        }

        val remainingMillis = DateUtils.getRemainingMillis(timestamp)
        if (remainingMillis > 0) {
            setTime(remainingMillis)
            timer = TickingCountDownTimer(remainingMillis, this).start()
        } else {
            findViewById<TextView>(R.id.startsIntText).visibility = GONE
            findViewById<TextView>(R.id.text).text = context.getString(R.string.ended)
        }
    }

    /**
     * Every theme hides the label, so setLabel must be called after setType to show one. Only the
     * background and the text colour change; the icon tint stays as it was.
     */
    fun setType(type: TimerType) {
        findViewById<TextView>(R.id.startsIntText).visibility = GONE
        viewType = type
        when (type) {
            TimerType.BASE3 -> {
                findViewById<LinearLayout>(R.id.backgroundView).setBackgroundResource(R.color.blue_4b4f6f)
                findViewById<TextView>(R.id.text).setTextColor(ContextCompat.getColor(context,
                    R.color.blue_a9aisf))
            }
            TimerType.NIGHT010 -> {
                findViewById<LinearLayout>(R.id.backgroundView).setBackgroundResource(R.color.c_f9ce21_f9ce21)
                findViewById<TextView>(R.id.text).setTextColor(ContextCompat.getColor(context,
                    R.color.white))
            }
            TimerType.ARTIC010 -> {
                findViewById<LinearLayout>(R.id.backgroundView).setBackgroundResource(R.color.blue_12193e)
                findViewById<TextView>(R.id.text).setTextColor(ContextCompat.getColor(context,
                    R.color.white))
            }
            TimerType.BLACK -> {
                findViewById<LinearLayout>(R.id.backgroundView).setBackgroundResource(R.color.c_1c1d25)
                findViewById<TextView>(R.id.text).setTextColor(ContextCompat.getColor(context,
                    R.color.white))
            }
            TimerType.RETRO_SUN -> {
                findViewById<LinearLayout>(R.id.backgroundView).setBackgroundResource(R.drawable.gradient_retro_sun_quad)
                findViewById<TextView>(R.id.text).setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }


    /**
     * The largest non-zero unit decides the format. 90,061,000 ms is 1 day, 1 h, 1 m and 1 s,
     * shown as "1d 01h 01m". 3,725,000 ms is shown as "01h 02m", and 65,000 ms as "01m 05s".
     * Seconds appear only when less than an hour remains.
     */
    fun setTime(millis: Long) {
        val seconds = (millis / 1000 % 60).toInt()
        val minutes = (millis / (1000 * 60) % 60).toInt()
        val hours = (millis / (1000 * 60 * 60) % 24).toInt()
        val days = (millis / (1000 * 60 * 60 * 24)).toInt()

        val timeText: String = if (days > 0) {
            String.format(Locale.ENGLISH, "%dd %02dh %02dm", days, hours, minutes)
        } else if (hours > 0) {
            String.format(Locale.ENGLISH, "%02dh %02dm", hours, minutes)
        } else {
            String.format(Locale.ENGLISH, "%02dm %02ds", minutes, seconds)
        }

        findViewById<TextView>(R.id.text).text = timeText
        findViewById<TextView>(R.id.text).visibility = VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view that was never given a future timestamp has no timer and nothing to restart.
        // Otherwise setTime recomputes from the stored timestamp, so time spent detached is
        // accounted for.
        if (::timer.isInitialized) {
            lastTimestamp?.let { setTime(it) }
        }
    }

    override fun onDetachedFromWindow() {
        if (::timer.isInitialized) {
            timer.cancel()
        }
        super.onDetachedFromWindow()
    }

}
