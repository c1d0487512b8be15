/*
 * Inflates a small currency bubble and fills its reward text and icon from a BattleCurrency.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.battle.BattleCurrency
import kotlinx.android.synthetic.main.view_currency_bubble.view.*

class CurrencyBubbleView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_currency_bubble, this, true)
    }

    // When plus is true, the shown value gets a leading "+"; otherwise the value text is used as
    // is.
    fun bindCurrency(currency: BattleCurrency, plus : Boolean) {
        reward.text = if (plus) "+${currency.value}" else currency.value
        icon.setImageResource(currency.iconRes)
    }
}
