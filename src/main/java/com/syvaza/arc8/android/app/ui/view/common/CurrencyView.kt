/*
 * Displays a currency amount with its token icon, inflating one of ten layouts chosen by an
 * integer type taken from the view_type attribute or the constructor default. bindCurrency stores
 * the currency and flags and renders at multiplier 1, while updateAmount renders a scaled amount
 * without storing anything. The remaining methods adjust the amount text's shadow and colour after
 * binding.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.ui.view.TokenImageView

class CurrencyView(context: Context, attrs: AttributeSet?, defaultType: Int) : LinearLayout(context, attrs) {

    var currency: Currency? = null
    var showPlus: Boolean = false
    var showTicker: Boolean = false
    var root: View
    var type: Int = TYPE_TICKER

    /**
     * The two-argument form, which layout inflation calls, defaults to the ticker layout.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, TYPE_TICKER)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CurrencyView)
        // The attribute overrides the constructor default only when it is present.
        type = if (a.hasValue(R.styleable.CurrencyView_view_type)) {
            a.getInt(R.styleable.CurrencyView_view_type, defaultType)
        } else {
            defaultType
        }
        a.recycle()

        // Each view type has its own layout
        root = LayoutInflater.from(context).inflate(
            if (type == TYPE_COMPACT) R.layout.view_currency_compact else if (type == TYPE_PLAIN) R.layout.view_currency_plain else if (type == TYPE_ICON) R.layout.view_currency_icon_only else if (type == TYPE_SMALL_ICON) R.layout.view_currency_small_icon else if (type == TYPE_SMALL_TICKER) R.layout.view_currency_small_ticker else if (type == TYPE_LARGE) R.layout.view_currency_large else if (type == TYPE_LARGE_TICKER) R.layout.view_currency_large_ticker else if (type == TYPE_XLARGE) R.layout.view_currency_xlarge else if (type == TYPE_XLARGE_TICKER) R.layout.view_currency_xlarge_ticker else R.layout.view_currency_ticker,
            this, true
        )
    }

    fun bindCurrency(currency: Currency?, showPlus: Boolean, showTicker: Boolean) {
        this.showPlus = showPlus
        this.showTicker = showTicker
        this.currency = currency

        // A multiplier of 1.0 renders the unscaled amount.
        updateAmount(currency, showPlus, showTicker, 1.0f)
    }

    fun updateAmount(currency: Currency?, showPlus: Boolean, showTicker: Boolean, multiplier: Float) {
        // Null hides this whole view rather than clearing its text.
        if (currency == null) {
            visibility = View.GONE
        } else {
            findViewById<TokenImageView>(R.id.icon).setCurrency(currency)
            findViewById<TextView>(R.id.amount).also {
                // Ticker mode uses getValueWithCurrency and the other mode uses getValue, both
                // scaled by the multiplier; showPlus only prepends a literal plus sign.
                it.text = (if (showPlus) "+" else "") + if (showTicker) currency.getValueWithCurrency(multiplier.toDouble()) else currency.getValue(multiplier.toDouble())
                // This sets the container's visibility, not the text's, undoing a GONE left by an
                // earlier null.
                visibility = View.VISIBLE
                it.setTextColor(ContextCompat.getColor(context, currency.color))
            }
        }
    }

    fun setAmountShadow(show: Boolean) {
        if (show) {
            // A small blur radius with 3 px offsets right and down gives a hard black drop shadow.
            findViewById<TextView>(R.id.amount).setShadowLayer(
                0.1f,
                3f,
                3f,
                ContextCompat.getColor(context, R.color.black)
            )
        } else {
            // A zero radius removes the shadow layer.
            findViewById<TextView>(R.id.amount).setShadowLayer(
                0f,
                0f,
                0f,
                ContextCompat.getColor(context, R.color.black)
            )
        }
    }

    /**
     * Overrides the currency colour until the next bindCurrency or updateAmount.
     */
    fun setColor(@ColorRes color: Int) {
        findViewById<TextView>(R.id.amount).setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * These values are matched against view_type; unknown ones, like TYPE_TICKER, fall through to
     * the ticker layout.
     */
    companion object {
        private val TYPE_PLAIN = 1
        private val TYPE_TICKER = 2
        private val TYPE_ICON = 3
        private val TYPE_COMPACT = 4

        private val TYPE_SMALL_ICON = 5
        private val TYPE_SMALL_TICKER = 6
        private val TYPE_LARGE = 7
        private val TYPE_LARGE_TICKER = 8
        private val TYPE_XLARGE = 9
        private val TYPE_XLARGE_TICKER = 10
    }
}
