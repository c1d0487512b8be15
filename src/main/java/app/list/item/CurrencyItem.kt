package app.list.item

import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.VirtualToken

/**
 * One in-game currency and its balance (layout_in_game_currency_row, bound by VirtualTokenBinding);
 * a tap selects it.
 */
class CurrencyItem(val token: VirtualToken, private val listener: CurrencyListener?) : ViewType {

    interface CurrencyListener {
        fun onCurrencySelected(item: VirtualToken)
    }

    override fun getLayoutId(): Int = R.layout.layout_in_game_currency_row

    override fun data(): VirtualToken = token

    override fun bind(root: View) {
        root.setOnClickListener { listener?.onCurrencySelected(token) }
    }
}
