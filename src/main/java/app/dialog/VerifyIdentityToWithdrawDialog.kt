/*
 * Asks the user to verify their identity before withdrawing and says how long the withdrawal delay
 * lasts. The delay is read from remote config in seconds, turned into hours and minutes, and
 * placed in the description. The verify button opens a secondary screen through the host activity
 * and then closes the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvaza.arc8.android.app.R
import app.image.RemoteConfigHelper
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import kotlinx.android.synthetic.main.dialog_verify_identity.*

class VerifyIdentityToWithdrawDialog : AnimatedDialogFragment() {

    override fun getLayoutResId(): Int = R.layout.dialog_verify_identity

    override fun getContentView(): View? = dialogView

    companion object {
        fun createInstance(): VerifyIdentityToWithdrawDialog {
            val dialog = VerifyIdentityToWithdrawDialog()
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setWidgets() {
        dialogView.setOnClickListener {
            // swallow clicks on the dialog body
        }

        dialogBackground.setOnClickListener {
            // swallow clicks on the background
        }

        closeBtn2.addPressScaleEffect()

        closeBtn2.setOnClickListener { onCloseButtonClick(it) }

        verifyIdentityBtn.addPressScaleEffect()

        verifyIdentityBtn.setOnClickListener { onVerifyClick(it) }

        val totalSeconds = RemoteConfigHelper.getRemoteConfigIntOrDefault(
            "internal_withdraw_delay_seconds",
            86400 // 24 hours by default
        )

        // Integer division drops leftover seconds. For example, 5430 s gives 90 minutes, which
        // shows as 1 hour and 30 minutes, and the default 86400 gives 1440 minutes, which shows as
        // 24 hours with no minutes part.
        val totalMinutes = totalSeconds / 60
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60

        val stringBuilder = StringBuilder()

        if (hours > 0) {
            // The non-breaking space keeps each number on the same line as its unit.
            stringBuilder.append(hours.toString() + "\u00A0" + getString(R.string.hour_short))
        }

        // Below 60 seconds both parts are 0, and the description placeholder receives an empty
        // string.
        if (minutes > 0) {
            if (hours > 0) {
                stringBuilder.append(" ")
            }

            stringBuilder.append(minutes.toString() + "\u00A0" + getString(R.string.minute_short))
        }

        description.text = getString(R.string.verify_account_to_withdraw_description, stringBuilder.toString())
    }

    // Casts the host to MainActivityTabBar and calls openSecondaryScreen on it first, then closes
    // the dialog.
    private fun onVerifyClick(view: View) {
        (activity as MainActivityTabBar).openSecondaryScreen()
        dismissWithAnimation()
    }

    private fun onCloseButtonClick(view: View) {
        dismissWithAnimation()
    }
}
