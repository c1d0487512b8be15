/*
 * Shows a promotional dialog with a remote image and an optional call-to-action button, and passes
 * the button's configured action to a host-supplied Listener. The factory stores the image URL,
 * the key/value data, the campaign id and the listener in fields, and setWidgets reads them once
 * onViewCreated runs. The button appears only when data holds a non-empty "button_copy". Tapping
 * it first reports the campaign, then maps the "action" entry to at most one Listener call, then
 * dismisses the dialog.
 */
package app.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvaza.arc8.android.app.R
import app.image.AvatarUtils
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.util.AppUtils

class InAppMessageDialog : AnimatedDialogFragment() {
    companion object Factory {
        /**
         * The values are written straight into fields rather than into fragment arguments, so only
         * the instance built here carries them; an instance created any other way keeps the empty
         * defaults and a null listener.
         */
        fun create(
            imageUrl: String,
            data: Map<String, String>?,
            campaignId: String,
            callback: Listener
        ): InAppMessageDialog {
            val dialog = InAppMessageDialog()
            dialog.imageUrl = imageUrl
            dialog.data = data
            dialog.campaignId = campaignId
            dialog.listener = callback
            return dialog
        }
    }

    /**
     * The host implements this interface. Each open method matches one "action" value in the
     * button handler, and onCampaignClicked runs before any of them.
     */
    interface Listener {
        fun openProfile()
        fun openShop()
        fun openTournament(tournamentId: Int)
        fun openGame(gameId: Int)
        fun openEventList(tabToDisplay: Int)
        fun openDashboard()
        fun openWallet()
        fun openReferral()
        fun openSeason()
        fun onCampaignClicked(campaignId: String)
    }

    private var imageUrl = ""
    /**
     * A null map and a map without "button_copy" are handled the same way: the button stays hidden
     * and no click handler is wired.
     */
    private var data: Map<String, String>? = mapOf()
    private var listener: Listener? = null
    private var campaignId = ""

    override fun getContentView(): View = requireView().findViewById(R.id.dialogView)

    override fun getLayoutResId(): Int {
        return 2131558531
    }

    /**
     * This must run after the view exists, because every requireView() call here throws before
     * onViewCreated.
     */
    private fun setWidgets() {
        // consume the click
        requireView().findViewById<FrameLayout>(R.id.dialogView)
            .setOnClickListener {

            }

        // consume the click
        requireView().findViewById<FrameLayout>(R.id.dialogBackground)
            .setOnClickListener {

            }

        val closeBtn = requireView().findViewById<ImageView>(R.id.closeBtn2)
        closeBtn.addPressScaleEffect()
        closeBtn.setOnClickListener {
            dismissWithAnimation()
        }

        // The button starts hidden so that it never flashes before the data check below decides
        // whether it shows.
        requireView().findViewById<ButtonView>(R.id.buttonView)
            .visibility = View.GONE

        var inAppMessageImage = requireView().findViewById<ImageView>(R.id.inAppMessageImage)
        // Each layout pass of the image, such as when the loaded picture resizes it, recomputes
        // the button's visibility from data, which can override the initial GONE.
        inAppMessageImage.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                requireView().findViewById<ButtonView>(R.id.buttonView)
                    .visibility = if (TextUtils.isEmpty(data?.get("button_copy"))) View.GONE else View.VISIBLE
            }

        val imageView = requireView().findViewById<ImageView>(R.id.inAppMessageImage)
        AvatarUtils.loadAnyImage(context, imageView, imageUrl)

        val buttonTitle = data?.get("button_copy")
        if (!TextUtils.isEmpty(buttonTitle)) {
            val buttonCloseBtn = requireView()
                .findViewById<ButtonView>(R.id.buttonView)
            buttonCloseBtn.setText(buttonTitle!!)
            buttonCloseBtn
                .setOnClickListener {
                    listener?.onCampaignClicked(campaignId)
                    val gameId = data?.get("id")
                    val url = data?.get("url")

                    // For example, action "open_tournament" with id "42" calls openTournament(42),
                    // while id "abc" or a missing id gives toIntOrNull() null, so nothing opens.
                    // "open_events" and "open_tournaments" open the event list on tabs 0 and 1. An
                    // unknown or missing action calls nothing.
                    when (data?.get("action")) {
                        "open_tournament" -> gameId?.toIntOrNull()?.let { listener?.openTournament(it) }
                        "open_events" -> listener?.openEventList(0)
                        "open_tournaments" -> listener?.openEventList(1)
                        "open_game" -> gameId?.toIntOrNull()?.let { listener?.openGame(it) }
                        "open_wallet" -> listener?.openWallet()
                        "open_profile" -> listener?.openProfile()
                        "open_shop" -> listener?.openShop()
                        "open_referral" -> listener?.openReferral()
                        "open_dashboard" -> listener?.openDashboard()
                        "open_season" -> listener?.openSeason()
                        "open_url" -> if (!TextUtils.isEmpty(url)) {
                            // This runs only when "url" is non-empty, which is why the !! cannot
                            // fail here.
                            AppUtils.openUrlInCustomTab(requireContext(), url!!)
                        }
                    }
                    // The dialog dismisses after every tap, whether or not an action matched.
                    dismissWithAnimation()
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
