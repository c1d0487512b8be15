/*
 * Builds a reusable button from an inflated layout with a card, a background frame, an icon, a
 * label, a currency row and a progress bar, styled through three integer settings. Type picks
 * colours, background and corner radius; size shrinks height, margins and icons; state toggles
 * enabled flags and the loading spinner. The constructor reads the bv_* attributes in a set order:
 * size before type, so applyType can choose size-specific backgrounds, then type, state, optional
 * auto-sizing and a press-scale effect. applyType ends by calling applySize, so size heights
 * override type heights. Callers can later switch state or type, or set text, icon and currency at
 * runtime.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.nav.util.addPressScaleEffect
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.ui.view.TokenImageView

class ButtonView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Inflating with attachToRoot true returns this view itself, so every root.findViewById below
     * searches this button's own children; the property must stay above init, which uses it.
     */
    var root = LayoutInflater.from(context).inflate(R.layout.view_button, this, true)

    var type: Int = TYPE_PRIMARY
    var state: Int = STATE_NORMAL
    var size: Int = SIZE_DEFAULT

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ButtonView)

        // A missing attribute yields 0, which setIcon and setButtonText treat as a request to hide
        // that child.
        setIcon(a.getResourceId(R.styleable.ButtonView_bv_icon, 0))
        setButtonText(a.getResourceId(R.styleable.ButtonView_bv_text, 0))

        // Size is read before type because applyType picks a capsule or mid outline background
        // whenever size is not SIZE_DEFAULT.
        if (a.hasValue(R.styleable.ButtonView_bv_size)) {
            size = a.getInt(R.styleable.ButtonView_bv_size, SIZE_DEFAULT)
        }

        if (a.hasValue(R.styleable.ButtonView_bv_type)) {
            type = a.getInt(R.styleable.ButtonView_bv_type, TYPE_PRIMARY)
            applyType(type)
        }

        if (a.hasValue(R.styleable.ButtonView_bv_state)) {
            state = a.getInt(R.styleable.ButtonView_bv_state, STATE_NORMAL)
            applyState(state)
        }

        if (a.hasValue(R.styleable.ButtonView_bv_auto_resize)) {
            val autoResize = a.getBoolean(R.styleable.ButtonView_bv_auto_resize, false)
            // Uniform auto-size applies only to the label and the currency amount; the icon keeps
            // its fixed size.
            if(autoResize) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(findViewById(R.id.text), TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                TextViewCompat.setAutoSizeTextTypeWithDefaults(findViewById(R.id.currencyText), TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            }
        }


        // Covers layouts that set bv_size but no bv_type, where applyType never runs; when it did
        // run, this repeats applySize with the same values.
        if(size != SIZE_DEFAULT) {
            applySize(size)
        }

        a.recycle()

        addPressScaleEffect()
    }

    // Resizes the button, icons and text for the non-default sizes
    private fun applySize(size: Int) {
        // Values are in dp: medium gives margin 9 and height 48, medium secondary gives 11 and 48,
        // and small gives 7 and 40. This reads the type field, which only init assigns, not the
        // value last passed to applyType.
        var margin = 9
        var height = 48

        if(size == SIZE_MEDIUM && type == TYPE_SECONDARY) {
            margin = 11
        }

        if(size == SIZE_SMALL) {
            margin = 7
            height = 40
        }

        (root.findViewById<CardView>(R.id.button).layoutParams as LinearLayout.LayoutParams).apply {
            // Overrides the 56 or 58 dp height that applyType just set, so this must run after it.
            this.height = AppUtils.dpToPx(height, context)
        }.let { root.findViewById<CardView>(R.id.button).layoutParams = it }

        (root.findViewById<TokenImageView>(R.id.currencyIcon).layoutParams as LinearLayout.LayoutParams).apply {
            this.height = AppUtils.dpToPx(16, context)
            this.width = AppUtils.dpToPx(16, context)
        }.let { root.findViewById<TokenImageView>(R.id.currencyIcon).layoutParams = it }

        (root.findViewById<LinearLayout>(R.id.contentLayout).layoutParams as FrameLayout.LayoutParams).apply {
            // Only the top margin changes, pushing the content down inside its frame; for example,
            // small size gives 7 dp.
            this.setMargins(0, AppUtils.dpToPx(margin, context), 0, 0)
        }.let { root.findViewById<LinearLayout>(R.id.contentLayout).layoutParams = it }

        (root.findViewById<ImageView>(R.id.icon).layoutParams as LinearLayout.LayoutParams).apply {
            this.height = AppUtils.dpToPx(16, context)
            this.width = AppUtils.dpToPx(16, context)
        }.let { root.findViewById<ImageView>(R.id.icon).layoutParams = it }

        // Both non-default sizes share the same 18sp text.
        root.findViewById<TextView>(R.id.text).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
        root.findViewById<TextView>(R.id.currencyText).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
    }

    /**
     * Uses the default colour-filter mode, unlike applyType's SRC_IN, and leaves the currency
     * amount colour untouched.
     */
    fun setContentColor(@ColorInt color: Int) {
        root.findViewById<TextView>(R.id.text).setTextColor(color)
        root.findViewById<ImageView>(R.id.icon).setColorFilter(color)
    }

    /**
     * Integers outside the four state constants leave the button unchanged; this method does not
     * update the state field, which only init writes.
     */
    fun applyState(state: Int) {
        if (state == STATE_NORMAL) {
            isClickable = true
            isEnabled = true

            root.findViewById<FrameLayout>(R.id.buttonBackground).isEnabled = true
            root.findViewById<LinearLayout>(R.id.contentLayout).isEnabled = true

            // Restores content hidden by an earlier loading state.
            root.findViewById<LinearLayout>(R.id.contentLayout).visibility = View.VISIBLE

            root.findViewById<ProgressBar>(R.id.buttonLoadingView).visibility = View.GONE
        } else if (state == STATE_DISABLED) {
            isClickable = false
            isEnabled = false

            root.findViewById<FrameLayout>(R.id.buttonBackground).isEnabled = false
            root.findViewById<LinearLayout>(R.id.contentLayout).isEnabled = false

            root.findViewById<ProgressBar>(R.id.buttonLoadingView).visibility = View.GONE
        } else if(state == STATE_INACTIVE) {
            // Inactive keeps the button clickable and enabled for touches while disabling the
            // background and content, so state-aware drawables show as disabled yet clicks still
            // arrive.
            isClickable = true
            isEnabled = true

            root.findViewById<FrameLayout>(R.id.buttonBackground).isEnabled = false
            root.findViewById<LinearLayout>(R.id.contentLayout).isEnabled = false
            root.findViewById<ProgressBar>(R.id.buttonLoadingView).visibility = View.GONE
        } else if (state == STATE_LOADING) {
            // Loading blocks clicks but keeps the background enabled, so it keeps its normal
            // appearance.
            isClickable = false
            isEnabled = false

            root.findViewById<FrameLayout>(R.id.buttonBackground).isEnabled = true
            // INVISIBLE rather than GONE keeps the content's space, so the button does not shrink
            // while the spinner shows.
            root.findViewById<LinearLayout>(R.id.contentLayout).visibility = View.INVISIBLE

            root.findViewById<ProgressBar>(R.id.buttonLoadingView).visibility = View.VISIBLE
        }
    }

    /**
     * Each branch sets the text and icon colour, a background resource (a drawable or a plain
     * colour resource), the card height in dp and the corner radius in dp; unknown values fall
     * through to the grey branch.
     */
    fun applyType(type: Int) {
        val color: Int
        val height: Int
        val radius: Int
        val background: Int

        if (type == TYPE_PRIMARY) {
            // Default size gets the plain red shape, while medium and small get the capsule
            // variant.
            background = if(size == SIZE_DEFAULT)
                R.drawable.shape_button_background_red
            else
                R.drawable.shape_button_background_red_rounded_capsule

            color = ContextCompat.getColor(context, R.color.color_scale_grey_98)
            height = 58
            radius = 16
        }
        else if (type == TYPE_SECONDARY) {
            color = ContextCompat.getColor(context, R.color.white)
            background = R.drawable.shape_button_background_pink
            height = 56
            radius = 16
        }
        else if (type == TYPE_GHOST) {
            color = ContextCompat.getColor(context, R.color.white)
            background = R.color.color_scale_grey_30
            height = 56
            radius = 16
        }
        else if (type == TYPE_TEXT_ONLY) {
            color = ContextCompat.getColor(context, R.color.white)
            background = R.color.color_scale_grey_69
            height = 56
            radius = 12
        }
        else if (type == TYPE_DANGER) {
            color = ContextCompat.getColor(context, R.color.color_scale_red_57)
            background = R.color.color_scale_red_10
            height = 56
            radius = 16
        }
        else if (type == TYPE_WARNING) {
            color = ContextCompat.getColor(context, R.color.color_scale_red_57)
            background = R.drawable.shape_button_background_red_transparent
            height = 56
            radius = 16
        }
        else if (type == TYPE_OUTLINE) {
            background = if(size == SIZE_DEFAULT)
                R.drawable.shape_button_outline_purple
            else
                R.drawable.shape_button_outline_purple_mid
            color = ContextCompat.getColor(context, R.color.color_scale_red_57)
            height = 56
            radius = 16
        }
        else {
            color = ContextCompat.getColor(context, R.color.white)
            background = R.drawable.shape_button_background_grey
            height = 56
            radius = 16
        }

        // SRC_IN replaces the icon's own colours with the tint while keeping its alpha shape.
        root.findViewById<ImageView>(R.id.icon).setColorFilter(color, PorterDuff.Mode.SRC_IN)
        root.findViewById<TextView>(R.id.text).setTextColor(color)
        root.findViewById<TextView>(R.id.currencyText).setTextColor(color)
        val layoutParams = root.findViewById<CardView>(R.id.button).layoutParams

        layoutParams.height = AppUtils.dpToPx(height, context)
        root.findViewById<CardView>(R.id.button).layoutParams = layoutParams
        root.findViewById<FrameLayout>(R.id.buttonBackground).setBackgroundResource(background)
        // The radius in dp is converted to pixels, for example 16 dp for most types or 12 dp for
        // text-only.
        root.findViewById<CardView>(R.id.button).radius = AppUtils.dpToPx(radius, context).toFloat()

        // Re-applies size so the small and medium heights replace the type height just set.
        if(size != SIZE_DEFAULT) {
            applySize(size)
        }
    }

    /**
     * Resource 0 hides the label instead of showing empty text.
     */
    fun setButtonText(resourceId : Int) {
        if(resourceId == 0) {
            root.findViewById<TextView>(R.id.text).visibility = View.GONE
        }
        else {
            root.findViewById<TextView>(R.id.text).visibility = View.VISIBLE
            root.findViewById<TextView>(R.id.text).text = context.getString(resourceId)
        }
    }

    fun setCurrency(currency: Currency?) {
        if(currency == null || currency.type == Currency.CurrencyKind.NOTHING) {
            root.findViewById<View>(R.id.currencyPadding).visibility = View.GONE
            root.findViewById<TokenImageView>(R.id.currencyIcon).visibility = View.GONE
            root.findViewById<TextView>(R.id.currencyText).visibility = View.GONE
        }
        else {
            // The spacer between label and currency appears only when the label already has text,
            // so call this after setting text; setText and setButtonText do not revisit it.
            var padding = View.GONE
            if(!TextUtils.isEmpty(root.findViewById<TextView>(R.id.text).text)) {
                padding = View.VISIBLE
            }
            root.findViewById<View>(R.id.currencyPadding).visibility = padding
            root.findViewById<TokenImageView>(R.id.currencyIcon).visibility = View.VISIBLE
            root.findViewById<TextView>(R.id.currencyText).visibility = View.VISIBLE
            root.findViewById<TokenImageView>(R.id.currencyIcon).setCurrency(currency)
            root.findViewById<TextView>(R.id.currencyText).text = currency.getValue()
        }
    }

    fun setIcon(resourceId : Int) {
        if(resourceId == 0) {
            root.findViewById<ImageView>(R.id.icon).visibility = View.GONE
        }
        else {
            root.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
            root.findViewById<ImageView>(R.id.icon).setImageResource(resourceId)
        }
    }

    /**
     * Unlike setButtonText, this always shows the label, even for an empty string.
     */
    fun setText(text: String) {
        root.findViewById<TextView>(R.id.text).text = text
        root.findViewById<TextView>(R.id.text).visibility = View.VISIBLE
    }

    /**
     * Replaces the shaped drawable from applyType with a flat colour; a later applyType restores
     * the shape.
     */
    fun setBackgroundResColor(@ColorRes color: Int) {
        root.findViewById<FrameLayout>(R.id.buttonBackground).setBackgroundColor(ContextCompat.getColor(context, color))
    }

    /**
     * These integers are compared against the values read from the bv_state, bv_type and bv_size
     * attributes; the private ones are referenced only inside this class.
     */
    companion object {
        val STATE_NORMAL = 1
        val STATE_DISABLED = 2
        val STATE_LOADING = 3
        val STATE_INACTIVE = 4

        val TYPE_PRIMARY = 1
        val TYPE_SECONDARY = 2
        private val TYPE_TEXT_ONLY = 3
        private val TYPE_DANGER = 4
        val TYPE_WARNING = 5
        private val TYPE_OUTLINE = 6
        private val TYPE_GHOST = 7

        private val SIZE_DEFAULT = 1
        private val SIZE_MEDIUM = 2
        private val SIZE_SMALL = 3
    }
}
