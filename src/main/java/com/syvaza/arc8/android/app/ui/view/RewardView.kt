/*
 * Shows a reward amount next to its token icon by inflating reward_layout into itself. An optional
 * styleable attribute picks grey or gold colours for the background and text. setData fills the
 * text from Currency.getValue and passes the currency to TokenImageView, which picks the icon.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Currency

class RewardView constructor(context: Context, attrs: AttributeSet?): LinearLayout(context,attrs) {

    val TYPE_GREY = 1
    val TYPE_GOLD = 2

    init {
        LayoutInflater.from(context).inflate(R.layout.reward_layout, this, true)
        context.obtainStyledAttributes(attrs, R.styleable.RewardView).apply {
            // Without the attribute, the background and text colour stay as the inflated layout
            // defines them.
            if(hasValue(0)){
                // Only the exact value 1 gives grey (white text); 2 or any other integer falls
                // through to gold.
                if(getInt(0,TYPE_GREY) == TYPE_GREY){
                    findViewById<LinearLayout>(R.id.tokenLayout).setBackgroundResource(R.drawable.reward_grey_bg)
                    findViewById<TextView>(R.id.reward).setTextColor(ContextCompat.getColor(context, R.color.white))
                }else{
                    findViewById<TextView>(R.id.reward).setTextColor(ContextCompat.getColor(context, R.color.reward_gold))
                    findViewById<LinearLayout>(R.id.tokenLayout).setBackgroundResource(R.drawable.reward_gold_bg)
                }
            }
        }
    }

    fun setData(currency: Currency) {
        findViewById<TextView>(R.id.reward).text = currency.getValue()
        findViewById<TokenImageView>(R.id.icon).setCurrency(currency)
    }

}
