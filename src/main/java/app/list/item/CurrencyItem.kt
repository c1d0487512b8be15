package app.list.item

import android.view.View
import android.widget.TextView
import adapter.ViewType
import app.image.AvatarUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.VirtualToken

/**
 * One in-game currency and its balance (layout_in_game_currency_row, bound by VirtualTokenBinding);
 * bind shows its icon, name and amount; a tap selects it.
 */
class CurrencyItem(val token: VirtualToken, private val listener: CurrencyListener?) : ViewType {

    interface CurrencyListener {
        fun onCurrencySelected(item: VirtualToken)
    }

    override fun getLayoutId(): Int = R.layout.layout_in_game_currency_row

    override fun data(): VirtualToken = token

    override fun bind(root: View) {
        AvatarUtils.loadAnyImage(root.context, root.findViewById(R.id.icon_3), token.getIcon())
        root.findViewById<TextView>(R.id.name_text_2).text = token.currency.name
        root.findViewById<TextView>(R.id.amount_text_3).text = token.getValue()
        root.setOnClickListener { listener?.onCurrencySelected(token) }
    }
}
