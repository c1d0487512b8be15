/*
 * Shows a referral tier's reward: the currency icon, its value in the currency's color, and a
 * description built from the tier's required level. The invite button shares a localized text
 * followed by shareUrl. create sets both fields. If the tier or its currency is null, setWidgets
 * dismisses the dialog but still attaches the listeners. As an AdHandler.AdCallback, onComplete
 * dismisses the dialog while allowing state loss.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.image.AdHandler
import app.image.AvatarUtils
import com.syvaza.arc8.android.app.model.common.ReferralTier
import com.syvaza.arc8.android.app.model.currency.Currency
import app.nav.util.addPressScaleEffect
import app.util.AppUtils
import kotlinx.android.synthetic.main.dialog_referral_reward.*

class ReferralRewardDialog : AnimatedDialogFragment(), AdHandler.AdCallback {
    override fun getLayoutResId(): Int = 2131558532

    private var referralTier: ReferralTier? = null
    private var shareUrl: String = ""

    companion object Factory {
        fun create(
            referralTier: ReferralTier,
            referralShareUrl: String,
        ): ReferralRewardDialog {
            val dialog = ReferralRewardDialog()
            dialog.referralTier = referralTier
            dialog.shareUrl = referralShareUrl
            return dialog
        }
    }

    private fun onInviteClick(view: View) {
        val context: Context = requireContext()
        // The shared text is the resource string, one space, then shareUrl. The dialog starts
        // closing right after the share is launched.
        AppUtils.shareText(context, requireContext().getString(2132018095) + " " + shareUrl)
        dismissWithAnimation()
    }

    private fun onCloseClick(view: View) {
        dismissWithAnimation()
    }

    private fun setWidgets() {
        val tier: ReferralTier? = referralTier
        val currency: Currency? = tier?.currency
        // The reward can only be shown when both the tier and its currency are present.
        if (tier == null || currency == null) {
            dismissWithAnimation()
        } else {
            AvatarUtils.loadAnyImage(context, rewardIcon, currency.iconRes)
            rewardText.text = currency.getValue()
            rewardText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    currency.color,
                ),
            )
            description.apply {
                text =
                    getString(
                        2132017553,
                        tier.levelRequired,
                    )
            }
        }
        // These listeners are set in both branches, including after dismissWithAnimation has
        // already started.
        dialogView.setOnClickListener(this::onDialogViewClick)
        dialogBackground.setOnClickListener(this::onBackgroundClick)
        closeBtn.addPressScaleEffect()
        closeBtn.setOnClickListener(this::onCloseClick)
        inviteFriendsBtn.addPressScaleEffect()
        inviteFriendsBtn.setOnClickListener(this::onInviteClick)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun getContentView(): View {
        return dialogView
    }

    // Swallow the click so it does nothing.
    private fun onDialogViewClick(view: View) {}

    private fun onBackgroundClick(view: View) {}

    override fun onComplete() {
        // dismissAllowingStateLoss does not throw when the callback arrives after the fragment's
        // state has been saved.
        dismissAllowingStateLoss()
    }
}
