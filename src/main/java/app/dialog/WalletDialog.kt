/*
 * Shows a wallet offer dialog whose buy button hands the wallet set through create to
 * walletCallback and then closes. The wallet lives in a nullable field rather than in the
 * arguments. walletCallback is lateinit and must be assigned by the caller before the buy button
 * is tapped, or reading it throws.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

import app.nav.util.addPressScaleEffect

import app.wallet.WalletCallback

class WalletDialog : AnimatedDialogFragment() {
    private var wallet: Wallet? = null
    lateinit var walletCallback: WalletCallback

    companion object Factory {
        fun create(wallet: Wallet?): WalletDialog {
            val dialog = WalletDialog()
            dialog.setWallet(wallet)
            return dialog
        }
    }

    fun setWallet(wallet: Wallet?) {
        this.wallet = wallet
    }

    // region layout

    override fun getLayoutResId(): Int = 2131558525

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun getContentView(): View? = requireView().findViewById<FrameLayout>(R.id.dialogView)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // endregion

    // region setup

    private fun setWidgets() {
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener {}
        // Empty listeners on both the card and its background make taps there do nothing. Within
        // this class, the close button and the buy button are what dismiss the dialog.
        requireView().findViewById<FrameLayout>(R.id.dialogBackground).setOnClickListener {}
        requireView().findViewById<ImageView>(R.id.closeBtn2)
            .apply { addPressScaleEffect() }
            .setOnClickListener { dismissWithAnimation() }

        requireView().findViewById<ButtonView>(R.id.buyForCashBtn)
            .apply { addPressScaleEffect() }
            .setOnClickListener {
                // With no wallet the callback is skipped, but the dialog still closes.
                if (wallet != null) {
                    walletCallback.onBuyForCash(wallet = wallet!!)
                }
                dismissWithAnimation()
            }
    }

    // endregion
}
