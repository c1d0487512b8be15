/*
 * Shows a dialog asking the user to verify their identity, and states the withdrawal limit that
 * applies until they do. The verify button is routed to the hosting MainActivityTabBar according
 * to tokenType, and the dialog then dismisses. create() sets tokenType, onSaveInstanceState writes
 * its name, and onViewCreated reads it back before setWidgets runs, so a recreated dialog keeps
 * the same branch. The limit text is computed again from remote config each time the view is
 * built.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.image.RemoteConfigHelper
import app.nav.util.CurrencyFactory
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class TokenPurchaseDialog : AnimatedDialogFragment() {

    /**
     * Stays BUY_TOKENS when neither create() nor a saved state sets it.
     */
    private var tokenType: TokenType = TokenType.BUY_TOKENS

    enum class TokenType {
        BUY_TOKENS,
        TOP_UP,
    }

    companion object {
        fun create(
            tokenType: TokenType,
        ): TokenPurchaseDialog {
            return TokenPurchaseDialog().apply {
                setTokenType(tokenType)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved names come only from tokenType.name, so valueOf finds the matching constant; on a
        // fresh start savedInstanceState is null and the value from create() stays.
        savedInstanceState?.getString("tokenType")?.let { tokenType = TokenType.valueOf(it) }
        setWidgets()
    }

    /**
     * The name is written after the base class saves, and onViewCreated reads it back from the
     * same bundle under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("tokenType", tokenType.name)
    }

    private fun setWidgets() {
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener { v -> onDialogClick(v) }
        requireView().findViewById<FrameLayout>(R.id.dialogBackground).setOnClickListener { v -> onBackgroundClick(v) }
        requireView().findViewById<ImageView>(R.id.closeBtn2).addPressScaleEffect()
        requireView().findViewById<ImageView>(R.id.closeBtn2).setOnClickListener { v -> handleCloseClick(v) }
        requireView().findViewById<ButtonView>(R.id.verifyIdentityBtn).addPressScaleEffect()
        requireView().findViewById<ButtonView>(R.id.verifyIdentityBtn).setOnClickListener { v -> handleVerifyIdentityClick(v) }
        // The limit is read from remote config, with 250000 as the fallback.
        // CurrencyFactory.fromFullAmount converts the cents and Currency formats them before it goes into the
        // description text.
        val descriptionValue = Currency.ofMicroTokens(CurrencyFactory.fromFullAmount(RemoteConfigHelper.getRemoteConfigIntOrDefault("user_max_withdrawal_limit_token_cents_without_kyc", 250000).toLong())).getValue()
        // The formatted limit fills the resource's format argument.
        requireView().findViewById<TextView>(R.id.description).text = getString(2132017506, descriptionValue)
    }

    override fun getContentView(): View? {
        return view?.findViewById<FrameLayout>(R.id.dialogView)
    }

    override fun getLayoutResId(): Int {
        return 2131558534
    }

    fun setTokenType(tokenType: TokenType) {
        this.tokenType = tokenType
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onDialogClick(view: View) {
    }

    private fun onBackgroundClick(view: View) {
    }

    private fun handleCloseClick(view: View) {
        dismissWithAnimation()
    }

    private fun handleVerifyIdentityClick(view: View) {
        // The host activity is cast directly, so this dialog must be shown from a
        // MainActivityTabBar; each TokenType calls its own verification entry point.
        when(tokenType) {
            TokenType.TOP_UP -> (activity as MainActivityTabBar).verifyIdentityForTopUp()
            TokenType.BUY_TOKENS -> (activity as MainActivityTabBar).verifyIdentityForBuyTokens()
        }
        // Dismissal comes after the activity call, so the verification flow has started before the
        // dialog animates away.
        dismissWithAnimation()
    }
}
