package views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.ui.view.TokenImageView

/**
 * A reward row that shows the currency's icon beside a text in place of its amount.
 */
class CurrencyTextView(context: Context, attrs: AttributeSet?, currency: Currency, text: String) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(TokenImageView(context, null).also { it.setCurrency(currency) })
        addView(TextView(context).also { it.text = text })
    }
}
