/*
 * Binds the mining-team row: the title shows the member count, the info icon calls the listener's
 * openMiningRules, and the member list is rebuilt as plain TextViews on every bind.
 */
package com.syvaza.arc8.android.app.adapter.items.mining

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.mining.MiningUser

/** The user's mining team: each member's nickname and whether they mine now; the info icon opens the rules. */
class MiningUserListViewHolder(private val users: List<MiningUser>, private val listener: Listener?) : ViewType {

    interface Listener {
        fun openMiningRules()
    }

    override fun getLayoutId(): Int = R.layout.layout_mining_users_row

    override fun data(): Boolean = true

    override fun bind(root: View) {
        val context = root.context
        root.findViewById<TextView>(R.id.teamTitle).text = context.getString(R.string.mining_team_title, users.size)
        root.findViewById<View>(R.id.infoBtn).setOnClickListener { listener?.openMiningRules() }
        val container = root.findViewById<LinearLayout>(R.id.usersContainer)
        // Rows are recycled, so the old member views are removed first; without this each rebind
        // would append the whole team again below the previous one.
        container.removeAllViews()
        users.forEach { user ->
            container.addView(TextView(context).apply {
                // A member with isMiningNow set gets the mining string and any other the idle one,
                // each formatted with that member's nickname.
                text = context.getString(
                    if (user.isMiningNow) R.string.mining_member_mining else R.string.mining_member_idle, user.nickname
                )
            })
        }
    }
}
