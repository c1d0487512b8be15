package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.model.battle.BattleCurrency

/**
 * A battle reward row that shows the currency's icon beside a text in place of its amount.
 */
class RewardCurrencyTextView(context: Context, attrs: AttributeSet?, currency: BattleCurrency, text: String) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(ImageView(context).also { it.setImageResource(currency.iconRes) })
        addView(TextView(context).also { it.text = text })
    }
}
