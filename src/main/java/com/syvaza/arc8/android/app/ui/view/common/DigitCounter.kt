/*
 * Shows an integer either as one formatted text view or, when animated, as an odometer: one
 * RecyclerView column per digit, one digit tall, with comma views between groups.
 * setCounterAnimated cancels any pending run, clears the container and posts setCounter.
 * setCounter splits the number into digits, most significant first, adds commas and columns, and
 * scrolls each column through several full turns of 0 to 9 onto its digit. Each column's
 * ScrollListener reports once when its scroll settles. When finishedCount reaches digitCount,
 * alignDigitColumns moves any column not showing its tagged target forward. transitionColors
 * animates the text color of both kinds of child.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import kotlinx.android.synthetic.main.layout_number_counter_digit.view.*
import java.util.LinkedList

class DigitCounter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Height of one digit row and of each column, so scrolling by n * digitHeight moves a column n
     * digits.
     */
    private val digitHeight: Int = resources.getDimensionPixelSize(R.dimen.number_digit_height)
    /**
     * digitCount is the number of columns started and finishedCount the number whose first scroll
     * has settled; reset zeroes both.
     */
    private var digitCount = 0
    private var finishedCount = 0
    private val digitsContainer: LinearLayout

    @ColorInt
    var color: Int = 0

    var textSize = 24

    /**
     * The last posted setCounter run, removed on the next update so a stale value cannot build
     * columns after a newer one.
     */
    private var pendingAction: Runnable = Runnable { }

    init {
        inflate(context, R.layout.layout_number_counter, this)
        digitsContainer = findViewById(R.id.digits)
        color = ContextCompat.getColor(context, R.color.black)
    }

    /**
     * The column starts at item 0 and scrolls (offset + 2) rows, which is current + (min(position,
     * 5) + 1) * 10. For position 0 and current 3 that is 13 rows, ending on digit 3 after one full
     * turn.
     */
    private fun addDigitColumn(position: Int, current: Int, target: Int) {
        val offset = current + getColumnOffset(position)
        val digit = RecyclerView(context)
        digit.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            digitHeight
        )
        digit.adapter = CounterNumberAdapter(color, textSize)
        digit.layoutManager = LinearLayoutManager(context)
        // The target digit is stored as a string so alignDigitColumns can read it back after
        // scrolling.
        digit.tag = target.toString()
        digitsContainer.addView(digit)
        digit.addOnScrollListener(ScrollListener(digit, this))
        // Posted so the scroll runs on a later pass of the message queue, after the column has
        // been added to the container.
        digit.post { digit.smoothScrollBy(0, (offset + 2) * digitHeight) }
    }

    /**
     * Item color and size are fixed when the adapter is built. Every holder it creates is kept so
     * animateColors can reach all of them.
     */
    private class CounterNumberAdapter(private var digitColor: Int, private var digitSize: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var digitViewHolders = arrayListOf<DigitViewHolder>()
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is DigitViewHolder) {
                holder.showDigit(position % 10)
                holder.digitText.setTextColor(digitColor)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_number_counter_digit, parent, false)
            val v = DigitViewHolder(view, digitSize)
            digitViewHolders.add(v)
            return v
        }

        override fun getItemCount(): Int {
            // A very long list of repeating 0 to 9 rows, so a column can scroll through several
            // full turns without reaching the end.
            return 10_000_000
        }

        override fun getItemId(position: Int): Long {
            return (position % 10).toLong()
        }

        fun animateColors(context: Context, startColor: Int, endColor: Int) {
            digitViewHolders.forEach {
                AppUtils.animateTextColor(context, it.digitText, startColor, endColor, animationTime = 500L)
            }
        }
    }

    class DigitViewHolder(private val view: View, private val textSize: Int) : RecyclerView.ViewHolder(view) {
        val digitText: TextView = view.findViewById(R.id.digit_number)

        fun showDigit(i: Int) {
            digitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
            digitText.text = i.toString()
        }
    }

    // Each column runs one more full turn of ten digits than the previous one, capped at six turns
    private fun getColumnOffset(i: Int): Int {
        // Worked values: 0 gives 8, 1 gives 18, 5 and above give 58.
        return ((i.takeIf { it <= 5 } ?: 5) + 1) * 10 - 2
    }

    private class ScrollListener(
        private val view: RecyclerView,
        private val counter: DigitCounter
    ) : RecyclerView.OnScrollListener() {
        private var lastScrollState: Int = RecyclerView.SCROLL_STATE_IDLE
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // A smooth scroll enters SETTLING, and moving from SETTLING to IDLE marks its end.
            if (lastScrollState == RecyclerView.SCROLL_STATE_SETTLING && newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Removed at once so the later alignment scroll is not counted as a second finish.
                view.removeOnScrollListener(this)
                counter.onColumnSettled()
            }
            lastScrollState = newState
        }
    }

    /**
     * Alignment waits until every column has settled.
     */
    private fun onColumnSettled() {
        finishedCount++
        if (digitCount == finishedCount) {
            alignDigitColumns()
        }
    }

    private fun alignDigitColumns() {
        digitsContainer.children.filterIsInstance<RecyclerView>().forEach { mView ->
            val target = (mView.tag as String).toInt()
            val current = (mView.layoutManager as LinearLayoutManager)
                .findFirstCompletelyVisibleItemPosition() % 10
            val diff = digitDistance(current, target)
            if (current != target) {
                mView.smoothScrollBy(0, diff * digitHeight)
            }
        }
    }

    /**
     * Forward distance around the 0 to 9 wheel. For current 7 and target 2, 2 + 10 - 7 = 5 rows.
     */
    private fun digitDistance(current: Int, target: Int): Int {
        return if (target > current) target - current
        else target + 10 - current
    }

    /**
     * Clears state and columns so a new value never mixes with old views or counts.
     */
    private fun reset() {
        finishedCount = 0
        digitCount = 0
        digitsContainer.removeAllViews()
    }

    /**
     * Adds a comma before the digit at index when the number of digits left is a multiple of
     * three, but not before the first digit. For 7 digits, commas go before indices 1 and 4,
     * giving 1,234,567.
     */
    private fun addComma(index: Int, count: Int) {
        if ((count - index) % 3 == 0) {
            if (index != 0 && count != index) {
                digitsContainer.addView(NumberOrCommaView(context, null, ",", color, textSize))
            }
        }
    }

    /**
     * Zero becomes a single 0 column. Both lists are filled from the same value, so each column's
     * start offset and target are the same digit.
     */
    private fun setCounter(counter: Int) {
        reset()
        val targetDigits = LinkedList<Int>()
        val currentDigits = LinkedList<Int>()
        if (counter == 0) {
            targetDigits.push(0)
            currentDigits.push(0)
        } else {
            var currentValue = counter
            var targetValue = counter
            while (currentValue > 0) {
                // push adds at the front, so after the loop index 0 holds the most significant
                // digit; 1234 becomes [1, 2, 3, 4].
                targetDigits.push(currentValue % 10)
                currentValue /= 10
                currentDigits.push(targetValue % 10)
                targetValue /= 10
            }
        }
        // The number of digits might vary
        // so comparing and adding number to smaller list
        if (targetDigits.size > currentDigits.size) {
            currentDigits.add(0, 0)
        }
        // Set before any column is added, so onColumnSettled compares against the full column
        // count.
        digitCount = targetDigits.size
        for (i in targetDigits.indices) {
            addComma(i, targetDigits.size)
            addDigitColumn(
                i,
                currentDigits[i].toInt(),
                targetDigits[i].toInt()
            )
        }
    }

    private fun setText(counter: Int) {
        digitsContainer.addView(
            NumberOrCommaView(
                context,
                null,
                AppUtils.formatThousands(counter),
                color,
                textSize
            )
        )
    }

    /**
     * Comma and text children are animated directly. Digit columns hand the change to their
     * adapter, which animates every holder it has created.
     */
    @MainThread
    fun transitionColors(startColor: Int, endColor: Int, ) {
        digitsContainer.childCount.let {
            for(i in 0 until it){
                if(digitsContainer.getChildAt(i) is TextView){
                    AppUtils.animateTextColor(
                        context,
                        digitsContainer.getChildAt(i) as TextView,
                        startColor,
                        endColor,
                        animationTime = 500L
                    )
                }
                if(digitsContainer.getChildAt(i) is NumberOrCommaView) {
                    AppUtils.animateTextColor(
                        context,
                        (digitsContainer.getChildAt(i) as NumberOrCommaView).digit_number,
                        startColor,
                        endColor,
                        animationTime = 500L
                    )
                }
                if(digitsContainer.getChildAt(i) is RecyclerView) {

                    ((digitsContainer.getChildAt(i) as RecyclerView).adapter as CounterNumberAdapter).animateColors(context, startColor, endColor)
                }

            }
        }
    }


    /**
     * Zero and non-animated values go straight to a single thousands-formatted view. Other values
     * build the columns on the next message-queue pass.
     */
    fun setCounterAnimated(counter: Int, animated: Boolean, color: Int) {
        this.color = color
        removeCallbacks(pendingAction)
        reset()
        if (animated && counter != 0) {
            val callback = Runnable { setCounter(counter) }
            pendingAction = callback
            post(callback)
        } else {
            setText(counter)
        }
    }

    /**
     * Shows arbitrary text in one static view and cancels any pending animated build.
     */
    fun setTextValue(input: String, color: Int){
        this.color = color
        removeCallbacks(pendingAction)
        reset()
        digitsContainer.addView(NumberOrCommaView(context, null, input, color, textSize))
    }

    /**
     * Single text cell using the digit layout, used both for comma separators and for whole static
     * values. Size is applied in sp and color is set once at creation.
     */
    class NumberOrCommaView(context: Context, attrs: AttributeSet?, var text: String, var color: Int, var textSize: Int) : FrameLayout(context, attrs) {

        var root: View? = null

        init {
            root = LayoutInflater.from(context).inflate(R.layout.layout_number_counter_digit, this, true)
            digit_number.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
            digit_number.text = text
            digit_number.setTextColor(color)
        }
    }
}
