/*
 * Renders one reported-issue card from a ReportedIssue. bind fills the title and creation date,
 * sends card taps to the optional callback, and shows the admin note only when it is not empty. It
 * picks the status text, icon and icon background from the review status. The type label, game
 * name and rounded game image come from the battle or the tournament, whichever is set.
 */
package app.list.viewtype

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.AvatarUtils
import app.image.DateUtils
import app.items.ReportedIssue
import adapter.ViewType
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.R

data class ReportedIssueViewType (val reportedIssue: ReportedIssue, private var callback: ReportedIssueCallback?) : ViewType {

    override fun getLayoutId(): Int {
        return 2131558748
    }

    override fun data(): ReportedIssue {
        return reportedIssue
    }

    override fun bind(root: View) {
        root.findViewById<TextView>(R.id.title).text = reportedIssue.getReasonLabel(root.context)
        root.findViewById<TextView>(R.id.date).text = DateUtils.formatDayMonth(reportedIssue.createdTimestamp)

        root.findViewById<LinearLayout>(R.id.card).run{
            addPressScaleEffect();
            setOnClickListener {  callback?.onReportedIssueClick(reportedIssue)}
        }

        // A null or empty note sets the description to GONE, so it takes no space in the card.
        if (!TextUtils.isEmpty(reportedIssue.adminNote)) {
            root.findViewById<TextView>(R.id.description).visibility = View.VISIBLE
            root.findViewById<TextView>(R.id.description).text = reportedIssue.adminNote
        } else {
            root.findViewById<TextView>(R.id.description).visibility = View.GONE
        }

        // Each of the three branches sets the status text, the icon image and the icon background
        // together, so nothing left from an earlier bind on the same view survives in these
        // fields.
        when (reportedIssue.getStatus()) {
            ReportedIssue.ReviewStatus.PENDING -> {
                root.findViewById<TextView>(R.id.status).text = root.context.getString(2132018217)
                root.findViewById<ImageView>(R.id.statusIcon).run {
                    setImageResource(2131231758)
                    setBackgroundResource(2131232224)
                }
            }
            ReportedIssue.ReviewStatus.APPROVED -> {
                root.findViewById<TextView>(R.id.status).text = root.context.getString(2132017941)
                root.findViewById<ImageView>(R.id.statusIcon).run {
                    setImageResource(2131231596)
                    setBackgroundResource(2131232144)
                }
            }
            ReportedIssue.ReviewStatus.DECLINED -> {
                root.findViewById<TextView>(R.id.status).text = root.context.getString(2132018011)
                root.findViewById<ImageView>(R.id.statusIcon).run {
                    setImageResource(2131231608)
                    setBackgroundResource(2131232210)
                }
            }
        }
        // A battle gets a fixed label, while a tournament label adds the entry fee with currency.
        // If both are set, the tournament block runs second and its values win. If neither is set,
        // the label, name and image views keep whatever they showed before.
        if (reportedIssue.battle != null) {
            root.findViewById<TextView>(R.id.typeAndEntryFee).text =
                root.context.getString(2132017926)
            root.findViewById<TextView>(R.id.name).text = reportedIssue.battle.game.name
            AvatarUtils.loadRoundedImage(
                root.context,
                root.findViewById(R.id.image),
                reportedIssue.battle.game.image,
                8
            )
        }
        if (reportedIssue.tournament != null) {
            // With label L and fee text F the row reads "L  ·  F", with two spaces on each side of
            // the middle dot.
            root.findViewById<TextView>(R.id.typeAndEntryFee).text = root.context.getString(2132018522) + "  \u00B7  " + reportedIssue.tournament.entryFee.getValueWithCurrency();
            root.findViewById<TextView>(R.id.name).text = reportedIssue.tournament.game.name;
            AvatarUtils.loadRoundedImage(
                root.context,
                root.findViewById(R.id.image),
                reportedIssue.tournament.game.image,
                8
            );
        }
    }

    override fun release() {
        super.release()
    }

    interface ReportedIssueCallback {
        fun onReportedIssueClick(reportedIssue: ReportedIssue)
    }
}
