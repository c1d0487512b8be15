/*
 * Bottom sheet that shows a token balance along with links and shortcuts. newInstance puts the
 * balance into the arguments Bundle as a Long, and onCreateView reads it back into
 * tokenMicroCents. onViewCreated then calls bindViews, which writes the formatted amount and
 * attaches a click handler to each tappable view. A handler either opens an AppConfig URL through
 * AppUtils, copies the website address, or asks the host MainActivityTabBar to navigate and then
 * dismisses the sheet. Because the balance travels in the arguments, it is restored when the
 * fragment is recreated.
 */
package app.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import config.AppConfig
import com.syvaza.arc8.android.app.model.currency.Currency
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.util.AppUtils

class TokensInfoDialog : ViewCacheSheetFragment() {

    /**
     * Holds zero until onCreateView copies the value from the arguments, so bindViews must run
     * after that point.
     */
    private var tokenMicroCents = 0L

    private fun bindViews() {
        // Formatting is delegated to Currency.ofMicroTokens(...).getValue(). A balance of 0 goes
        // through the same path and is not special-cased.
        requireView().findViewById<TextView>(R.id.tokensCount).text =
            Currency.ofMicroTokens(tokenMicroCents).getValue()

        requireView().findViewById<ImageView>(R.id.closeBtn).apply {
            addPressScaleEffect()
            setOnClickListener { onCloseClick(it) }
        }

        // Every tappable view gets the same press-scale effect plus its own handler. Each id pairs
        // with exactly one handler below.
        requireView().findViewById<ButtonView>(R.id.howToBuyOnUniswapBtn).apply {
            addPressScaleEffect()
            setOnClickListener { onHowToBuyClick(it) }
        }

        requireView().findViewById<ButtonView>(R.id.buyOnQuickswapBtn).apply {
            addPressScaleEffect()
            setOnClickListener { onBuyOnQuickswapClick(it) }
        }

        // This row is a LinearLayout, and tapping it copies the URL rather than opening it (see
        // onWebsiteClick).
        requireView().findViewById<LinearLayout>(R.id.websiteAddress).apply {
            addPressScaleEffect()
            setOnClickListener { onWebsiteClick(it) }
        }

        requireView().findViewById<TextView>(R.id.howToConnectWallet).apply {
            addPressScaleEffect()
            setOnClickListener { onConnectWalletClick(it) }
        }

        requireView().findViewById<ButtonView>(R.id.receiveTokensBtn).apply {
            addPressScaleEffect()
            setOnClickListener { onReceiveTokensClick(it) }
        }

        requireView().findViewById<ButtonView>(R.id.showTournamentsBtn).apply {
            addPressScaleEffect()
            setOnClickListener { onShowTournamentsClick(it) }
        }

        requireView().findViewById<ButtonView>(R.id.showGamesBtn).apply {
            addPressScaleEffect()
            setOnClickListener { onShowGamesClick(it) }
        }

        requireView().findViewById<LinearLayout>(R.id.discordBtn).apply {
            addPressScaleEffect()
            setOnClickListener { onDiscordClick(it) }
        }

        requireView().findViewById<LinearLayout>(R.id.telegramBtn).apply {
            addPressScaleEffect()
            setOnClickListener { onTelegramClick(it) }
        }

        requireView().findViewById<LinearLayout>(R.id.twitterBtn).apply {
            addPressScaleEffect()
            setOnClickListener { onTwitterClick(it) }
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onHowToBuyClick(view: View) {
        AppUtils.openUrlInCustomTab(requireContext(), AppConfig.howToBuyUrl)
    }

    private fun onBuyOnQuickswapClick(view: View) {
        AppUtils.openUrlInCustomTab(requireContext(), AppConfig.quickswapUrl)
    }

    private fun onWebsiteClick(view: View) {
        // Copies the URL instead of opening it. R.string.copied is passed to AppUtils along with
        // the text.
        AppUtils.copyToClipboard(requireContext(), AppConfig.websiteUrl, R.string.copied)
    }

    private fun onConnectWalletClick(view: View) {
        AppUtils.openUrlInCustomTab(requireContext(), AppConfig.connectWalletUrl)
    }

    /**
     * This handler and the next two cast the host activity to MainActivityTabBar, which throws
     * ClassCastException if the sheet is hosted elsewhere. The sheet is dismissed only after the
     * activity call returns.
     */
    private fun onReceiveTokensClick(view: View) {
        (activity as MainActivityTabBar).openAccountOrSignIn()
        dismissAllowingStateLoss()
    }

    private fun onShowTournamentsClick(view: View) {
        (activity as MainActivityTabBar).refreshHomeFragment()
        dismissAllowingStateLoss()
    }

    private fun onShowGamesClick(view: View) {
        (activity as MainActivityTabBar).refreshHomeTabs()
        dismissAllowingStateLoss()
    }

    private fun onDiscordClick(view: View) {
        AppUtils.openUrlInCustomTab(requireContext(), AppConfig.discordUrl)
    }

    private fun onTelegramClick(view: View) {
        // Passes both a username and a link from AppConfig. Which one is used is decided inside
        // AppUtils.openTelegram.
        AppUtils.openTelegram(requireContext(), AppConfig.telegramUsername, AppConfig.telegramLink)
    }

    private fun onTwitterClick(view: View) {
        AppUtils.openUrlInCustomTab(requireContext(), AppConfig.twitterUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetRoundedDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        expandOnShow(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_tokens_info, container, false).also {
        // requireArguments throws IllegalStateException if the fragment was built without
        // newInstance. Reading the value here, before onViewCreated, guarantees bindViews sees the
        // real balance rather than 0.
        tokenMicroCents = requireArguments().getLong(tokenMicroCentsKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    companion object {
        /**
         * Kept private but exposed through getTokenMicroCentsKey, so writers and readers share one
         * key string.
         */
        private val tokenMicroCentsKey = "token_micro_cents"

        fun newInstance(tokenMicroCents: Long) = TokensInfoDialog()
            .also { fragment ->
                fragment.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // Storing the value in the arguments lets FragmentManager restore it on
                // recreation. For example, 1500000 passed here is still read back as 1500000 after
                // a configuration change.
                val args = Bundle()
                args.putLong(getTokenMicroCentsKey(), tokenMicroCents)
                fragment.arguments = args
            }

        fun getTokenMicroCentsKey(): String {
            return tokenMicroCentsKey
        }
    }

}
