/*
 * Shows a picker of positive balances, taken from a supplied list of virtual tokens or else from a
 * wallet, and reports the chosen ticker. A factory method sets the wallet or token list and the
 * callback as plain properties before the dialog is shown. onCreateView loads the stored selected
 * ticker and checks it against the same source the list will show, so onViewCreated can mark the
 * matching row. Picking a row saves the ticker for the wallet, passes it to the callback and
 * closes the dialog.
 */
package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.currency.adapter.BindingListAdapter
import app.image.AppConstants
import app.nav.util.addPressScaleEffect
import app.nav.util.lazyNone
import app.wallet.items.BalanceViewType
import app.wallet.items.BalanceViewType.TokenSelectListener
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.model.wallet.Balance
import com.syvaza.arc8.android.app.model.wallet.Wallet

class WalletCurrencyPickerDialog : ViewCacheSheetFragment() {

    var wallet: Wallet? = null
    var callback: TokenSelectListener? = null
    var virtualTokens: ArrayList<VirtualToken> = arrayListOf()
    /**
     * Decides which row is drawn as selected; the default here is replaced in onCreateView before
     * any row is built.
     */
    private var selectedTicker: String = AppConstants.getDefaultTicker()

    companion object Factory {

        // Wallet mode: the Bundle set as arguments carries no values, so the wallet and callback
        // live only on this instance.
        fun newInstanceForWallet(wallet: Wallet, callback: TokenSelectListener): WalletCurrencyPickerDialog {
            val frag = WalletCurrencyPickerDialog()

            val args = Bundle()
            frag.wallet = wallet
            frag.arguments = args

            frag.callback = callback

            return frag
        }

        // Token mode: a non-empty token list takes priority over any wallet in both
        // validateSelectedTicker and setupViews.
        fun newInstanceForTokens(list: ArrayList<VirtualToken>, callback: TokenSelectListener): WalletCurrencyPickerDialog {
            val frag = WalletCurrencyPickerDialog()
            frag.virtualTokens = list
            frag.callback = callback
            return frag
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CorneredDialogFullscreenAppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_currency_picker2, container, false)
        // Must run before setupViews, which compares each row's ticker with selectedTicker.
        selectedTicker = Wallet.getSelectedCurrency(wallet, requireContext())
        validateSelectedTicker()
        return view
    }

    /**
     * Keeps selectedTicker only when it names an entry with a positive amount in the source
     * setupViews will list; otherwise it falls back to the default. For example, a stored ticker
     * whose balance is 0 gets no row, so the default is used. With no wallet and an empty token
     * list, nothing matches and the default is set.
     */
    private fun validateSelectedTicker() {
        val wallet = wallet
        if (!virtualTokens.isNullOrEmpty() || wallet == null) {
            virtualTokens.forEach { v ->
                if (v.amountMicroTokens > 0 && selectedTicker == v.currency.ticker) {
                    return
                }
            }
        } else {
            wallet.getAllBalances().forEach { balance ->
                if (balance.getBalance() > 0 && selectedTicker == balance.token.ticker) {
                    return
                }
            }
        }

        // default one
        selectedTicker = AppConstants.getDefaultTicker()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the window background so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setupViews()
    }

    private fun setupViews() {

        requireView().findViewById<ImageView>(R.id.closeBtn).addPressScaleEffect()
        requireView().findViewById<ImageView>(R.id.closeBtn).setOnClickListener(::dismissOnClick)
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.list).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter

        val items = arrayListOf<BalanceViewType>()
        val wallet = wallet
        // Same branch rule as validateSelectedTicker, so the selection check and the visible rows
        // come from one source.
        if (!virtualTokens.isNullOrEmpty() || wallet == null) {
            virtualTokens.forEach { v ->
                if (v.amountMicroTokens > 0) {
                    // mock balance for token
                    val balance = Balance(v.currency, v.amountMicroTokens.toString())
                    // The amount is given in micro-tokens, so six decimal digits shows 2500000 as
                    // 2.5.
                    balance.token.decimalDigits = 6
                    items.add(BalanceViewType(balance, selectedTicker == v.currency.ticker,
                            object : TokenSelectListener {
                        // Order matters: the choice is saved first, then reported, then the dialog
                        // closes; dismissAllowingStateLoss closes it even after state has been
                        // saved.
                        override fun onTokenSelected(tokenName: String) {
                            // update selected currency
                            Wallet.setSelectedCurrency(this@WalletCurrencyPickerDialog.wallet, requireContext(), tokenName)

                            // provide back to listener
                            callback?.onTokenSelected(tokenName)

                            // dismiss
                            dismissAllowingStateLoss()
                        }
                    }))
                }
            }
        } else {
            // Reached only when the token list is empty and a wallet is present; zero balances get
            // no row.
            wallet.getAllBalances().forEach { balance ->
                if (balance.getBalance() > 0) {
                    items.add(BalanceViewType(balance, selectedTicker == balance.token.ticker,
                            object : TokenSelectListener {
                        override fun onTokenSelected(tokenName: String) {

                            // update selected currency
                            Wallet.setSelectedCurrency(this@WalletCurrencyPickerDialog.wallet, requireContext(), tokenName)

                            // provide back to listener
                            callback?.onTokenSelected(tokenName)

                            // dismiss
                            dismissAllowingStateLoss()
                        }
                    }))
                }
            }
        }

        adapter.replaceItems(items)
    }

    /**
     * The view parameter is unused; it exists so the method fits the click listener reference.
     */
    private fun dismissOnClick(view: View) {
        dismissAllowingStateLoss()
    }

    /** Adapter for recyclerView */
    private val adapter by lazyNone { BindingListAdapter() }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
