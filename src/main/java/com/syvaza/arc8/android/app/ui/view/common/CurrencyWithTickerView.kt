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

    var root: View = LayoutInflater.from(context).inflate(R.layout.view_currency_with_ticker, this, true)

    /**
     * resource is the background of currencyLayout. The text colour comes from the currency, and a
     * later setColor overrides it.
     */
    fun bindCurrencyWithTicker(currency: Currency, resource: Int) {
        findViewById<TokenImageView>(R.id.icon).setCurrency(currency)
        findViewById<TextView>(R.id.amount).also {
            it.text = currency.getValueWithCurrencyName()
            it.setTextColor(ContextCompat.getColor(context, currency.color))
        }
        findViewById<LinearLayout>(R.id.currencyLayout).setBackgroundResource(resource)
    }

    fun setColor(@ColorRes color: Int) {
        findViewById<TextView>(R.id.amount).setTextColor(ContextCompat.getColor(context, color))
    }
}
