/*
 * Shows one reported issue in a bottom sheet. newInstance assigns the ReportedIssue directly to a
 * field. onCreate applies the rounded sheet theme, and onCreateDialog passes the new dialog to
 * expandOnShow. Once the layout is inflated, onViewCreated hands off to bindReportedIssue. Because
 * the issue lives only in that field, binding is skipped and the sheet dismissed when the field is
 * missing. Binding fills the title, date, optional texts, a status badge and a game preview in one
 * pass, with no later refresh.
 */
package app.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import app.image.AvatarUtils
import app.image.DateUtils
import app.items.ReportedIssue
import app.nav.util.addPressScaleEffect

class ReportedIssueDialog : ViewCacheSheetFragment() {

    /**
     * Set by newInstance before the fragment is shown. Reading it earlier throws
     * UninitializedPropertyAccessException, so onViewCreated checks isInitialized before any
     * binding.
     */
    lateinit var reportedIssue: ReportedIssue

    /**
     * Called only from onViewCreated, so requireView() returns the inflated dialog_reported_issue
     * layout. Each block looks its view up again rather than caching it.
     */
    private fun bindReportedIssue() {
        requireView().findViewById<ImageView>(R.id.closeBtn).apply {
            addPressScaleEffect()
            setOnClickListener { onCloseClick(it) }
        }

        requireView().findViewById<TextView>(R.id.title).text =
            reportedIssue.getReasonLabel(requireContext())

        requireView().findViewById<TextView>(R.id.date).text =
            DateUtils.formatDayMonth(reportedIssue.createdTimestamp)

        // Null or empty text hides the row entirely instead of leaving a blank gap. The other
        // branch sets VISIBLE explicitly rather than relying on the layout default.
        if (TextUtils.isEmpty(reportedIssue.description)) {
            requireView().findViewById<TextView>(R.id.description).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.description).apply {
                visibility = View.VISIBLE
                text = reportedIssue.description
            }
        }

        // Follows the same rule for the admin note: statusDescription appears only when a note
        // exists.
        if (TextUtils.isEmpty(reportedIssue.adminNote)) {
            requireView().findViewById<TextView>(R.id.statusDescription).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.statusDescription).apply {
                visibility = View.VISIBLE
                text = reportedIssue.adminNote
            }
        }

        // Each known status sets a label plus a matching icon and background pair. Any other value
        // reaches the empty else branch, which leaves whatever the layout declares.
        when (reportedIssue.getStatus()) {
            ReportedIssue.ReviewStatus.PENDING -> {
                requireView().findViewById<TextView>(R.id.status).text =
                    requireContext().getString(R.string.pending)
                requireView().findViewById<ImageView>(R.id.statusIcon).apply {
                    setImageResource(R.drawable.ic_pending)
                    setBackgroundResource(R.drawable.ic_pending_icon_bg)
                }
            }
            ReportedIssue.ReviewStatus.APPROVED -> {
                requireView().findViewById<TextView>(R.id.status).text =
                    requireContext().getString(R.string.approved)
                requireView().findViewById<ImageView>(R.id.statusIcon).apply {
                    setImageResource(R.drawable.ic_rating_hearts_7)
                    setBackgroundResource(R.drawable.ic_approved_icon_bg)
                }
            }
            ReportedIssue.ReviewStatus.DECLINED -> {
                requireView().findViewById<TextView>(R.id.status).text =
                    requireContext().getString(R.string.declined)
                requireView().findViewById<ImageView>(R.id.statusIcon).apply {
                    setImageResource(R.drawable.ic_rating_hearts_5)
                    setBackgroundResource(R.drawable.ic_declined_icon_bg)
                }
            }
            else -> {}
        }

        // Battle and tournament write to the same type, name and image views. If both are
        // non-null, the tournament block runs second and its values win. If neither is set, the
        // layout defaults stay.
        reportedIssue.battle?.let { battle ->
            requireView().findViewById<TextView>(R.id.type).text =
                requireContext().getString(R.string.game)
            requireView().findViewById<TextView>(R.id.name).text = battle.game.name
            // The preview shows the game's image, not a battle-specific one, and 8 is passed as
            // the rounding argument to loadRoundedImage.
            AvatarUtils.helper.loadRoundedImage(
                context,
                requireView().findViewById(R.id.image),
                battle.game.image,
                8
            )
        }

        reportedIssue.tournament?.let { tournament ->
            requireView().findViewById<TextView>(R.id.type).text =
                requireContext().getString(R.string.tournament)
            requireView().findViewById<TextView>(R.id.name).text = tournament.game.name
            AvatarUtils.helper.loadRoundedImage(
                context,
                requireView().findViewById(R.id.image),
                tournament.game.image,
                8
            )
        }
    }

    /**
     * dismissAllowingStateLoss lets the sheet close even after the host has saved its state, where
     * plain dismiss would throw.
     */
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the theme to take effect.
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
    ): View = inflater.inflate(R.layout.dialog_reported_issue, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The issue is only set by newInstance and is not restored after recreation
        if (::reportedIssue.isInitialized) {
            bindReportedIssue()
        } else {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * This is the only path in this class that supplies the issue. It goes into the field, not
         * the arguments Bundle, so it is lost when the fragment is recreated.
         */
        fun newInstance(reportedIssue: ReportedIssue) = ReportedIssueDialog()
            .also { fragment ->
                fragment.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                fragment.reportedIssue = reportedIssue
            }
    }

}
