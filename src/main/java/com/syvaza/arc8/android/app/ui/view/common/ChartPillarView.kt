/*
 * Shows one bar-chart column's currency amount through a CurrencyView, with no plus sign and no
 * ticker.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Currency

class ChartPillarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var root = LayoutInflater.from(context).inflate(R.layout.view_bar_chart_column, this, true)

    fun setData(currency: Currency) {

        findViewById<CurrencyView>(R.id.currencyView).also {
            it.bindCurrency(
                currency,
                showPlus = false,
                showTicker = false
            )
            // This runs after bindCurrency, which makes the view visible; free currencies then
            // hide the amount, while the column itself stays.
            it.visibility = if (currency.isFree()) View.GONE else View.VISIBLE
        }
    }
}
