/*
 * Shows league details, made up of a name and an optional image, and closes only when the
 * background is tapped, after telling the DismissListener. create stores the name, image address
 * and listener before the view exists. onViewCreated then copies them into the layout through
 * setWidgets.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import com.syvaza.arc8.android.app.R
import app.image.AvatarUtils
import kotlinx.android.synthetic.main.dialog_league_info_modal.view.*

class LeagueInfoDialog : AnimatedDialogFragment() {

    private var leagueName: String = ""

    private var imageUrl: String? = null

    private var backgroundDismissListener: DismissListener? = null

    companion object {
        fun create(name: String, image: String?, listener: DismissListener): LeagueInfoDialog {
            val dialog = LeagueInfoDialog()
            dialog.setLeagueName(name)
            dialog.setImageUrl(image)
            dialog.setBackgroundDismissListener(listener)
            return dialog
        }
    }

    override fun getContentView(): View? = null

    override fun getLayoutResId(): Int = R.layout.dialog_league_info_modal

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setWidgets() {
        requireView().dialogBackground.setOnClickListener { onBackgroundClick(it) }

        // The image address may be null. Loading it, or handling its absence, is left to
        // AvatarUtils.loadAnyImage.
        AvatarUtils.loadAnyImage(context, requireView().leagueImage, imageUrl)

        requireView().leagueName.text = leagueName
    }

    fun setLeagueName(leagueName: String) {
        this.leagueName = leagueName
    }

    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
    }

    fun setBackgroundDismissListener(listener: DismissListener?) {
        backgroundDismissListener = listener
    }

    // The listener runs before the dismiss. dismissAllowingStateLoss lets the dialog close even
    // after the host has saved its state, instead of using the animated dismiss.
    private fun onBackgroundClick(view: View) {
        backgroundDismissListener?.onDismiss()
        dismissAllowingStateLoss()
    }

    interface DismissListener {
        fun onDismiss()
    }
}
