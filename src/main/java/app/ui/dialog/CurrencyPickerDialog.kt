/*
 * Shows a dialog that lists currencies for the user to pick one. The factory puts the selected
 * ticker in the fragment arguments and assigns the token and balance lists straight to fields.
 * onCreateView reads the ticker back, and onViewCreated clears the window background and builds
 * the list. Tapping a row passes its symbol to selectionListener and closes the dialog.
 */
package app.ui.dialog

import app.currency.adapter.BindingListAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.model.wallet.Balance
import app.wallet.items.BalanceViewType
import app.nav.util.hide
import app.nav.util.lazyNone

class CurrencyPickerDialog : ViewCacheSheetFragment() {

    companion object Factory {

        val selectedCurrencyKey = "selected_currency"

        /**
         * Only selectedCurrency goes through the arguments Bundle, and onCreateView reads it back.
         * The two lists are plain field assignments on the new instance.
         */
        fun newInstance(virtualTokens: ArrayList<VirtualToken>, balances: ArrayList<Balance>, selectedCurrency: String): CurrencyPickerDialog {
            val f = CurrencyPickerDialog()
            val b = Bundle()
            b.putString(selectedCurrencyKey, selectedCurrency)
            f.arguments = b
            f.virtualTokens = virtualTokens
            f.balances = balances
            return f
        }
    }

    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * This is set by the caller. If it is null, picking a row only dismisses the dialog.
     */
    var selectionListener: BalanceViewType.TokenSelectListener? = null

    private val adapter by lazyNone { BindingListAdapter() }
    /**
     * This is set in onCreateView, and reading it earlier throws. The !! there throws if the
     * arguments have no selected_currency entry, for example when the dialog was built without
     * newInstance.
     */
    lateinit var selectedCurrency: String
    var virtualTokens: ArrayList<VirtualToken> = arrayListOf()
    var balances: ArrayList<Balance> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    // =================================================================================================================
    // Fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_currency_picker, container, false)
        selectedCurrency = requireArguments().getString(selectedCurrencyKey)!!

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the window transparent so only the inflated layout's own background is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setupViews()
    }

    private fun setupViews() {
        requireView().findViewById<ImageView>(R.id.closeBtn).hide()
        requireView().findViewById<ImageView>(R.id.closeBtn).setOnClickListener { dismissOnClick(this@CurrencyPickerDialog, it) }

        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.list).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter

        // Virtual tokens take precedence; otherwise only balances above zero are listed
        val items = mutableListOf<ViewType>()
        // Example: with no virtual tokens and balances of 0.0 and 2.5, only the 2.5 row appears,
        // because a balance of exactly zero fails the > 0.0 test.
        if (virtualTokens.isEmpty()) {
            balances.forEach {
                if (it.getBalance() > 0.0)
                    items.add(createBalanceItem(it))
            }
        } else {
            virtualTokens.forEach {
                // The raw micro-token count becomes the amount string. decimalDigits is set to 6
                // to match that micro scale, so 1500000 micro-tokens stands for 1.5 tokens.
                val balance = Balance(it.currency, it.amountMicroTokens.toString())
                balance.token.decimalDigits = 6
                items.add(createBalanceItem(balance))
            }
        }

        // This swaps in the whole item list at once instead of appending to it.
        adapter.replaceItems(items)
    }

    private fun createBalanceItem(balance: Balance): ViewType {
        // A row is marked selected only when its ticker equals selectedCurrency exactly, using
        // case-sensitive String equality.
        return BalanceViewType(balance, selectedCurrency == balance.token.ticker, object : BalanceViewType.TokenSelectListener {
            override fun onTokenSelected(symbol: String) {
                selectionListener?.onTokenSelected(symbol)
                // dismissAllowingStateLoss does not throw if the fragment's state has already been
                // saved.
                dismissAllowingStateLoss()
            }
        })
    }

    // =================================================================================================================

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // =================================================================================================================
    // Private functions

    private fun dismissOnClick(dialog: CurrencyPickerDialog, it: View) {

        dialog.dismissAllowingStateLoss()
    }

}
