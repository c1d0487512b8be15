package app.list.item

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ViewType
import app.currency.adapter.BindingListAdapter
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Assets
import com.syvaza.arc8.android.app.model.currency.VirtualToken

/**
 * The profile's in-game currencies (layout_in_game_currencies_row, bound by InGameCurrenciesRowBindingImpl): the
 * soft token, when loaded, then gems, coins and luck, one CurrencyItem a token (the soft token is the coins).
 */
class CurrencyBalanceItem(
    val assets: Assets,
    val softToken: VirtualToken?,
    private val listener: CurrencyItem.CurrencyListener?,
) : ViewType {

    override fun getLayoutId(): Int = R.layout.layout_in_game_currencies_row

    override fun data(): Boolean = true

    override fun bind(root: View) {
        val tokens = listOfNotNull(softToken, assets.gems, assets.coins, assets.luck).distinctBy { it.currency.ticker }
        val list = root.findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(root.context)
        list.adapter = BindingListAdapter(tokens.map { CurrencyItem(it, listener) }.toMutableList<ViewType>())
    }
}
