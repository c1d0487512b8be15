/*
 * Asks the user to verify their identity, showing a withdrawal limit in the description and a
 * button that opens verification. Two limits are involved. The number in the text comes from
 * remote config each time the view is built. The withdrawalLimit given to create is only passed on
 * to AppUtils.openKycVerification when the button is tapped. Close and verify both dismiss with
 * the animation, and taps on the card and background are absorbed.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvaza.arc8.android.app.R
import app.image.RemoteConfigHelper
import com.syvaza.arc8.android.app.model.currency.Currency
import app.nav.util.CurrencyFactory
import app.nav.util.addPressScaleEffect
import app.util.AppUtils
import kotlinx.android.synthetic.main.fragment_verify_identity.view.*

class VerifyIdentityDialog : AnimatedDialogFragment() {

    // Stays 0 unless create sets it.
    private var withdrawalLimit: Int = 0

    companion object {
        fun create(withdrawalLimit: Int): VerifyIdentityDialog {
            val dialog = VerifyIdentityDialog()
            dialog.withdrawalLimit = withdrawalLimit
            return dialog
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_verify_identity

    override fun getContentView(): View? = view?.dialogView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setWidgets() {

        // The limit comes from remote config in cents, falling back to 250000 when the key is
        // absent. Through fromFullAmount, 250000 cents becomes 2500.00 in currency units.
        val withdrawLimit = Currency.ofMicroTokens(CurrencyFactory.fromFullAmount(RemoteConfigHelper.getRemoteConfigIntOrDefault("user_max_withdrawal_limit_token_cents_without_kyc", 250000).toLong())).getValue()

        // The formatted value fills the placeholder in the verify_idendity_description string.
        requireView().description.text = getString(R.string.verify_idendity_description, withdrawLimit)

        requireView().dialogView.setOnClickListener { onDialogClick(it) }
        requireView().dialogBackground.setOnClickListener { onBackgroundClick(it) }
        requireView().closeBtn2.addPressScaleEffect()
        // Only closeBtn2 closes the dialog without starting verification.
        requireView().closeBtn2.setOnClickListener { onCloseClick(it) }
        requireView().verifyIdentityBtn.addPressScaleEffect()
        requireView().verifyIdentityBtn.setOnClickListener { onVerifyClick(it) }
    }

    // Verification is opened with requireContext before dismissing, because requireContext throws
    // once the fragment is no longer attached.
    private fun onVerifyClick(view: View) {
        AppUtils.openKycVerification(requireContext(), withdrawalLimit)
        dismissWithAnimation()
    }

    private fun onCloseClick(view: View) {
        dismissWithAnimation()
    }

    private fun onDialogClick(view: View) {
        // Intentionally empty to block click propagation
    }

    private fun onBackgroundClick(view: View) {
        // Intentionally empty to block click propagation
    }

}
