/*
 * Shows one virtual-token reward as a tile. The icon comes from the token's Currency, an amount
 * counter appears only for larger rewards, and food tokens get a rarity icon and their own
 * background. Child views are looked up once and memoized through findCachedView.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.currency.Token
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.ui.view.TokenImageView

class PiggyBankItemView: LinearLayout {
    var root: View
    private val cache: MutableMap<Int, View> = mutableMapOf()

    constructor(context: Context, attributeSet: AttributeSet?, defaultType: Int) : super(context,attributeSet) {
        root = LayoutInflater.from(context).inflate(R.layout.view_piggy_bank_item,this,true)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 1)

    fun setData(reward: VirtualToken) {
        val currency = Currency.ofVirtualToken(reward)
        (findCachedView(R.id.icon) as TokenImageView).setCurrency(currency)
        // The integer division by 1,000,000 turns micro-tokens into whole tokens, and the counter
        // shows only above one. For example, 1,500,000 gives 1, so the counter is hidden, while
        // 2,000,000 gives 2, so it is shown.
        if (reward.amountMicroTokens / 1000000 > 1L) {
            (findCachedView(R.id.counterLayout) as CardView).visibility = VISIBLE
            (findCachedView(R.id.amount) as TextView).text = currency.getValue()
            (findCachedView(R.id.amount) as TextView).setTextColor(ContextCompat.getColor(context, currency.color))
        } else
            (findCachedView(R.id.counterLayout) as CardView).visibility = GONE

        // The rarity icon is set only for food tokens and hidden for all others, so a recycled
        // view does not keep a stale icon.
        if(reward.getType() == Token.TokenType.FOOD){
            (findCachedView(R.id.foodRarityIcon) as ImageView).visibility = VISIBLE
            (findCachedView(R.id.foodRarityIcon) as ImageView).setImageResource(reward.getFoodRarityIconRes())
        }else
            (findCachedView(R.id.foodRarityIcon) as ImageView).visibility = GONE

        (findCachedView(R.id.backgroundView) as ImageView).setImageResource(if (reward.getType() == Token.TokenType.FOOD) reward.getFoodBackgroundRes() else 2131100569)
    }

    /**
     * Stores only non-null lookups, so a missing id is searched for again on each call.
     */
    fun findCachedView(id: Int): View? = cache[id] ?: findViewById<View?>(id)?.also { cache[id] = it }
}
