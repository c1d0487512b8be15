/*
 * Turns taps on an inflated keypad into a decimal number kept as text in sb, and reports each
 * change through callback. The digit, dot and backspace listeners all edit the same StringBuilder,
 * and setNumber can overwrite it from outside. maxDecimalNumbers caps the digits after the point
 * and, when set to zero, disables the dot key. Keypad edits drop a lone leading zero, so an empty
 * string stands for nothing entered.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.google.android.material.appbar.AppBarLayout
import java.math.BigDecimal
import java.math.RoundingMode

class EnterNumbersView(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {
    var sb = StringBuilder()
    var callback: NumberCallback? = null
    /**
     * Setting this to 0 hides the dot and swaps its listener for a no-op, so only whole numbers
     * can be entered. Any other value restores both. The setter uses findViewById, so it works
     * only after init has inflated the layout.
     */
    var maxDecimalNumbers: Int = 4
        set(value) {
            field = value
            if (field == 0) {
                findViewById<TextView>(R.id.dot).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.dot).setOnClickListener { }
            } else {
                findViewById<TextView>(R.id.dot).visibility = View.VISIBLE
                findViewById<TextView>(R.id.dot).setOnClickListener { appendDecimalPoint() }
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.placement_puzzle_buttons_widget, this, true)
        bindClickListeners()
    }

    private fun appendDecimalPoint() {
        if (sb.toString().isEmpty()) {
            sb.append("0.")
            callback?.onNumberChanged(sb.toString())
        } else if(!sb.toString().contains(".")) {
            sb.append(".")
            callback?.onNumberChanged(sb.toString())
        }
    }

    private fun appendDigit(digit: String) {
        // A digit is appended while there is no point, or while fewer than maxDecimalNumbers
        // digits follow it. With the default 4, "1.234" gives 1 >= 5-4 and takes a fifth digit,
        // while "1.2345" gives 1 >= 6-4, which is false, so the digit is refused. The callback
        // still fires when a digit is refused.
        if (!sb.toString().contains(".") || sb.toString().indexOf(".") >= sb.toString().length - maxDecimalNumbers) {
            // A lone "0" is replaced, so typing 5 after 0 gives "5" rather than "05".
            if (sb.toString() == "0") {
                sb.clear()
            }
            sb.append(digit)
        }
        callback?.onNumberChanged(sb.toString())
    }

    private fun deleteDigit() {
        if (sb.toString().isEmpty()) {
            return
        }
        sb.delete(sb.length - 1, sb.length)
        // Deleting the point from "0." leaves "0", which is cleared so it matches an empty entry.
        if (sb.toString() == "0") {
            sb.clear()
        }
        callback?.onNumberChanged(sb.toString())
    }

    private fun bindClickListeners() {
        findViewById<TextView>(R.id.one).setOnClickListener{ appendDigit("1") }
        findViewById<TextView>(R.id.two).setOnClickListener{ appendDigit("2") }
        findViewById<TextView>(R.id.three).setOnClickListener{ appendDigit("3") }
        findViewById<TextView>(R.id.four).setOnClickListener{ appendDigit("4") }
        findViewById<TextView>(R.id.five).setOnClickListener{ appendDigit("5") }
        findViewById<TextView>(R.id.six).setOnClickListener{ appendDigit("6") }
        findViewById<TextView>(R.id.seven).setOnClickListener{ appendDigit("7") }
        findViewById<TextView>(R.id.eight).setOnClickListener{ appendDigit("8") }
        findViewById<TextView>(R.id.nine).setOnClickListener{ appendDigit("9") }
        findViewById<TextView>(R.id.zero).setOnClickListener{ appendDigit("0") }
        findViewById<TextView>(R.id.dot).setOnClickListener{ appendDecimalPoint() }
        findViewById<FrameLayout>(R.id.backspace).setOnClickListener{ deleteDigit() }
    }

    fun setNumber(number: String) {
        sb.clear()
        // "0.0" is stored as "0" so that the first typed digit replaces it.
        if(number == "0.0") {
           sb.append("0")
        } else {
            sb.append(number)
        }
        callback?.onNumberChanged(sb.toString())
    }

    /** Sets an amount as a plain number (never 1.0E-4), cut down to maxDecimalNumbers places. */
    fun setNumber(amount: Double) {
        setNumber(BigDecimal.valueOf(amount).setScale(maxDecimalNumbers, RoundingMode.DOWN).stripTrailingZeros().toPlainString())
    }

    interface NumberCallback {
        fun onNumberChanged(number: String)
    }
}
