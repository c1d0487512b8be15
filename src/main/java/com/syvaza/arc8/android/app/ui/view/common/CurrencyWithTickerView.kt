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

class CurrencyWithTickerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    // Its own layout is a child, and lookups go into it: the view may carry the id of its text (amount, as in the mining-slot row).
    var root: View = LayoutInflater.from(context).inflate(R.layout.view_currency_with_ticker, this, false).also { addView(it) }

    /**
     * resource is the background of currencyLayout. The text colour comes from the currency, and a
     * later setColor overrides it.
     */
    fun bindCurrencyWithTicker(currency: Currency, resource: Int) {
        root.findViewById<TokenImageView>(R.id.icon).setCurrency(currency)
        root.findViewById<TextView>(R.id.amount).also {
            it.text = currency.getValueWithCurrencyName()
            it.setTextColor(ContextCompat.getColor(context, currency.color))
        }
        root.findViewById<LinearLayout>(R.id.currencyLayout).setBackgroundResource(resource)
    }

    fun setColor(@ColorRes color: Int) {
        root.findViewById<TextView>(R.id.amount).setTextColor(ContextCompat.getColor(context, color))
    }
}
