/*
 * Shows a prize amount with a currency icon and a caption, inflating one of three layouts chosen
 * by the view's type attribute. The constructor reads the attributes, inflates the layout and only
 * then fills the caption, because the synthetic child views exist only after inflation. Later,
 * setData, setText and setTextColor update the amount, the icon and the caption.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Currency
import kotlinx.android.synthetic.main.compound_view_prize_pool.view.*

class PrizePoolView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    companion object {
        private const val TYPE_SMALL = 1
        private const val TYPE_MEDIUM = 2
        private const val TYPE_LARGE = 3
        private const val TYPE_XLARGE = 4
    }

    lateinit var root: View
    var type = TYPE_LARGE

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PrizePoolView).apply {
            // A missing attribute falls back to TYPE_LARGE. For example, type 2 picks the second
            // layout and also gets the medium recoloring below.
            type = if (hasValue(R.styleable.PrizePoolView_type)) getInt(R.styleable.PrizePoolView_type, TYPE_LARGE) else TYPE_LARGE
            // Medium, large and unknown types share one layout, so every layout used here must
            // contain the text, prizePoolAmount and prizePoolIcon ids.
            val resourceId = when (type) {
                TYPE_SMALL -> R.layout.compound_view_prize_pool
                TYPE_MEDIUM -> R.layout.compound_view_prize_pool_2
                TYPE_LARGE -> R.layout.compound_view_prize_pool_2
                TYPE_XLARGE -> R.layout.compound_view_prize_pool_3
                else -> R.layout.compound_view_prize_pool_2
            }
            root = LayoutInflater.from(context).inflate(resourceId, this@PrizePoolView, true)
            // Falls back to the generic prize pool string when no text resource is set.
            val textResId = getResourceId(R.styleable.PrizePoolView_text, R.string.prize_pool)

            text.text = context.getString(textResId)

            // Only the medium type recolors the amount and resets the icon; the other types keep
            // the layout's styling.
            if (type == TYPE_MEDIUM) {
                prizePoolAmount.setTextColor(ContextCompat.getColor(context, R.color.wallet_usdc_background))
                prizePoolIcon.resetImage()
            }
        }
    }


    // The icon is picked from the currency and the amount text is whatever getValue returns.
    fun setData(reward: Currency) {
        prizePoolIcon.setCurrency(reward)
        prizePoolAmount.text = reward.getValue()
    }

    fun setText(newText: String) {
        text.text = newText
    }

    fun setTextColor(textColorRes: Int) {
        text.setTextColor(ContextCompat.getColor(context, textColorRes))
    }
}
