/*
 * Draws a card-shaped action button whose colors come from XML attributes, or else from the theme
 * mode and SDK primary color, and which shrinks to a small rounded spinner while loading. The init
 * block reads attributes, waits for layout to record the full width in dp, then applies the
 * starting loading state. showLoading and hideLoading animate width and corner radius between that
 * width and 48 dp. setOnActionClick debounces taps, setEnable swaps between the normal and derived
 * disabled backgrounds, and each touch release plays a success or fail haptic chosen by the
 * enabled state.
 */
package com.velvefen.passbase_sdk.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.utils.animateVisibility
import com.velvefen.passbase_sdk.j.FontStyle
import com.velvefen.passbase_sdk.model.ThemeMode
import kotlin.math.roundToInt

class ActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs) {

    /**
     * Passing this as root makes inflate attach the layout and return this same view, so
     * contentView's enabled flag, click listener and post calls all act on the button itself.
     */
    private val contentView: View =
        inflate(context, R.layout.action_button_passbase, this)

    /**
     * Full button width in dp, restored when loading ends; 120 is used only until the first layout
     * pass measures the text.
     */
    private var currentWidth: Int = 120
    /**
     * Tap debounce flag for setOnActionClick, separate from the View enabled state that setEnable
     * changes.
     */
    private var enabled = true
    private var loading = false

    private var backgroundColor: ColorStateList? = ContextCompat.getColorStateList(
        context,
        R.color.action_btn_back
    )
    private var disabledBackgroundColor: ColorStateList? = ContextCompat.getColorStateList(
        context,
        R.color.action_btn_back_disable
    )
    private var textColor: Int = Color.WHITE

    /**
     * Lazy, so PassbaseSdk.components() is first read at the first log or touch rather than at
     * construction.
     */
    private val logManager  by lazy { PassbaseSdk.components().analytics() }
    private val hapticManager by lazy { PassbaseSdk.components().hapticManager() }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ActionButton)
            .apply {
                // A set text attribute, a literal or a string resource, is used as given; otherwise
                // the default continue label is used.
                setText(
                    if (getString(R.styleable.ActionButton_text) != null)
                        getString(R.styleable.ActionButton_text)!!
                    else context.getString(R.string.continueButton)
                )
                val isLoading = getBoolean(R.styleable.ActionButton_loading, false)

                contentView.findViewById<TextView>(R.id.passbase_action_btn_text).apply {
                    // Posted so the text has been measured; at density 2, a 180 px text with 16 px
                    // padding on each side gives (180+32)/2 = 106 dp, raised to the minimum width
                    // in dp if smaller.
                    post {
                        currentWidth =
                            pxToDp(measuredWidth + paddingStart + paddingEnd)
                        if (currentWidth < pxToDp(this@ActionButton.minimumWidth + paddingStart + paddingEnd)) {
                            currentWidth =
                                pxToDp(this@ActionButton.minimumWidth + paddingStart + paddingEnd)
                        }

                        // The initial loading state is applied without animation only after
                        // currentWidth is known, because hideLoading restores that width.
                        if (isLoading) showLoading(false)
                        else hideLoading(false)
                    }
                }
                val color = getColorStateList(R.styleable.ActionButton_color)?.defaultColor
                val textColor = getColorStateList(R.styleable.ActionButton_colorText)?.defaultColor

                recycle()

                var tColor = ContextCompat.getColor(
                    context,
                    R.color.action_btn_back
                )


                // Dark theme gets a white background with black text and spinner; white theme gets
                // white text and spinner on the primary color, or on the action_btn_back color if
                // none is set.
                val progressColor = when (PassbaseSdk.themeMode()) {
                    ThemeMode.DARK -> Color.BLACK
                    ThemeMode.WHITE -> Color.WHITE
                }
                when (PassbaseSdk.themeMode()) {
                    ThemeMode.DARK -> tColor = Color.WHITE
                    ThemeMode.WHITE -> {
                        PassbaseSdk.settings().primaryColor()?.let {
                            tColor = it
                        }
                    }
                }
                applyColors(
                    color ?: tColor,
                    textColor ?: when (PassbaseSdk.themeMode()) {
                        ThemeMode.DARK -> Color.BLACK
                        ThemeMode.WHITE -> Color.WHITE
                    },
                    progressColor
                )
            }

        setTypeface(PassbaseSdk.settings().font(FontStyle.BUTTON))
    }

    /**
     * Offsets are absolute, not proportional: hue 200, saturation 0.8, value 0.6 becomes 190,
     * 0.36, 0.8.
     */
    private fun computeDisabledColor(mainColor: Int): Int {
        // Here we are deriving the disabled color of the button using the primaryColor
        val hsv = FloatArray(3) { 0f }
        Color.RGBToHSV(Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor), hsv)
        hsv[0] -= 10.0F // Shift hue
        hsv[1] -= 0.44F // Less saturated
        hsv[2] += 0.20F // Brighter

        return Color.HSVToColor(hsv)
    }

    private fun dpToPx(dp: Int): Int {
        val scale: Float = resources.displayMetrics.density
        return (dp * scale).roundToInt()
    }

    /**
     * Truncates, while dpToPx rounds: at density 2.625, 278 px gives 105 dp, and 105 dp maps back
     * to 276 px.
     */
    private fun pxToDp(px: Int): Int {
        val scale: Float = resources.displayMetrics.density
        return (px / scale).toInt()
    }

    private fun applyColors(bgColor: Int, textColor: Int?, progressColor: Int?) {
        // Logging is skipped in the layout editor so the lazy analytics lookup never runs there.
        if (!isInEditMode) logManager.log("ActionButton setColor bg:$bgColor, text:$textColor, progressColor:$progressColor")

        backgroundColor = ColorStateList.valueOf(bgColor)
        disabledBackgroundColor = ColorStateList.valueOf(computeDisabledColor(bgColor))

        if (!isInEditMode) logManager.log("ActionButton setColor disableColor:$disabledBackgroundColor")
        contentView.findViewById<CardView>(R.id.passbase_action_btn_parent).apply {
            // The shown color follows the current enabled state, so recoloring a disabled button
            // keeps it looking disabled.
            setCardBackgroundColor(if (isEnabled) backgroundColor else disabledBackgroundColor)
        }
        // A null text color keeps the previous field value, white by default.
        textColor?.let {
            this.textColor = it
        }
        contentView.findViewById<TextView>(R.id.passbase_action_btn_text).apply {
            setTextColor(this@ActionButton.textColor)
            setTypeface(typeface, Typeface.BOLD)

        }

        contentView.findViewById<ProgressBar>(R.id.passbase_action_btn_progress).apply {

            progressColor?.let {
                indeterminateTintList = ColorStateList.valueOf(it)
            }
        }
    }

    private fun setText(t: String) {
        contentView.findViewById<TextView>(R.id.passbase_action_btn_text).apply {
            text = t
            setTypeface(typeface, Typeface.BOLD)
        }
    }

    private fun setTypeface(typeface: Typeface?) {
        contentView.findViewById<TextView>(R.id.passbase_action_btn_text).apply {
            setTypeface(typeface, Typeface.BOLD)
        }
    }

    /**
     * Morphs the card between a full-width rectangle with 8 dp corners and a 48 dp wide shape with
     * 28 dp corners; widths and radii are kept in dp and converted to px per frame.
     */
    private fun animateLoading(loading: Boolean, animate: Boolean) {

        contentView.post {
            contentView.getHeight()
        }

        val duration = if (animate) 300L else 0L
        val widthSource: Int
        val widthTarget: Int
        val radiusSource: Int
        val radiusTarget: Int
        if (loading) {
            widthSource = this.currentWidth
            widthTarget = 48
            radiusSource = 8
            radiusTarget = 28
        } else {
            widthSource = 48
            widthTarget = this.currentWidth
            radiusSource = 28
            radiusTarget = 8
        }

        contentView.findViewById<CardView>(R.id.passbase_action_btn_parent).apply {
            radius = dpToPx(radiusSource).toFloat()
            val alpha = ObjectAnimator.ofFloat(this, "radius", dpToPx(radiusTarget).toFloat())
            alpha.duration = duration
            alpha.repeatCount = 0
            alpha.start()

            val layoutParams = layoutParams
            val anim = ValueAnimator.ofInt(widthSource, widthTarget)
            anim.duration = duration
            // Reassigning layoutParams each frame requests a new layout so the width change shows.
            anim.addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Int
                layoutParams.width = dpToPx(value)
                this.layoutParams = layoutParams
            }
            anim.start()
        }
        contentView.findViewById<View>(R.id.passbase_action_btn_text).apply {
            // The text hides when loading; when it reappears with animation the third argument is
            // 500, otherwise null.
            animateVisibility(
                this,
                !loading,
                if (loading || !animate) null else 500L
            )
        }
        contentView.findViewById<View>(R.id.passbase_action_btn_progress).apply {
            visibility = if (loading) VISIBLE else GONE
        }
    }

    fun isLoading() = loading

    /**
     * Each accepted tap blocks further taps for delay ms, 1000 by default, and runs action only
     * when not loading; a tap during loading still starts the block. Calling again replaces the
     * previous listener.
     */
    fun setOnActionClick(delay:Long = 1000, action: () -> Unit) {
        contentView.setOnClickListener {
            if (!enabled) return@setOnClickListener
            enabled = false
            Handler().postDelayed({ enabled = true }, delay)
            if (!isLoading()) action()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isInEditMode) logManager.log("ActionButton onTouchEvent tag:${event?.action}")

        // Only the release plays haptics, choosing fail or success by the enabled state set
        // through setEnable.
        if (event?.action == MotionEvent.ACTION_UP) {
            if (!contentView.isEnabled) {
                hapticManager.playActionButtonFailEventHaptic()
            } else {
                hapticManager.playActionButtonSuccessEventHaptic()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * The flag is set first so clicks are ignored from this call on, even while the animation
     * runs.
     */
    fun showLoading(animate: Boolean) {
        this.loading = true
        animateLoading(true, animate)
    }

    fun hideLoading(animate: Boolean = true) {
        this.loading = false
        animateLoading(false, animate)
    }

    /**
     * Changes only the View enabled state and background; the tap debounce flag is untouched, and
     * this log is not guarded for edit mode.
     */
    fun setEnable(enable: Boolean) {
        logManager.log("ActionButton setEnable $enable")
        contentView.apply {
            isEnabled = enable
            findViewById<CardView>(R.id.passbase_action_btn_parent).apply {
                setCardBackgroundColor(if (enable) backgroundColor else disabledBackgroundColor)

            }
        }
    }

    fun setText(res: Int) {
        setText(context.getString(res))
    }
}
