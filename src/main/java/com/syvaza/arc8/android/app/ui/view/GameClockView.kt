/*
 * Inflates a clock layout and shows a preformatted time string in its countdown text through
 * setTime.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import kotlinx.android.synthetic.main.view_game_clock.view.*

class GameClockView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_game_clock, this, true)
    }

    // The string is shown exactly as given, with no parsing or formatting.
    fun setTime(time: String) {
        countDownText.text = time
    }
}
