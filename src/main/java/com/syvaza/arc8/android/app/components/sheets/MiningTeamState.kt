/*
 * Shows the new-team-members sheet: newInstance stores the new members and the per-member rate
 * percentage in the arguments, and onCreateView reads both back into the shared sheet_mining_info
 * layout.
 */
package com.syvaza.arc8.android.app.components.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.ui.dialog.BaseBottomSheetFragment
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.mining.MiningUser

/** Tells the user who joined the mining team and what each member adds to the mining rate. */
class MiningTeamState : BaseBottomSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Requires the list that newInstance stored; it is copied into an ArrayList there so it
        // can be read back here as a parcelable array list.
        val users = requireArguments().getParcelableArrayList<MiningUser>(ARG_USERS)!!
        return inflater.inflate(R.layout.sheet_mining_info, container, false).apply {
            findViewById<TextView>(R.id.title).setText(R.string.mining_new_members_title)
            // Nicknames are joined with the default comma-and-space separator, e.g. members a and
            // b show as "a, b", followed by the stored percentage.
            findViewById<TextView>(R.id.text).text = getString(R.string.mining_new_members_text,
                users.joinToString { it.nickname }, requireArguments().getInt(ARG_PERCENT))
        }
    }

    companion object {
        private const val ARG_USERS = "users"
        private const val ARG_PERCENT = "ratePercentagePerMember"

        fun newInstance(newMembers: List<MiningUser>, ratePercentagePerMember: Int) = MiningTeamState().apply {
            arguments = bundleOf(ARG_USERS to ArrayList(newMembers), ARG_PERCENT to ratePercentagePerMember)
        }
    }
}
