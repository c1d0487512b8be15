/*
 * Holds one reported issue, possibly tied to a battle or tournament, and maps its raw reason and
 * status strings to a review status and a localized reason label.
 */
package app.items

import android.content.Context
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.battle.Battle
import com.syvaza.arc8.android.app.model.tournament.Tournament

data class ReportedIssue(
    private val reportReason: String,
    private val reportStatus: String,
    val description: String,
    val adminNote: String?,
    val createdTimestamp: String,
    private val modifiedTimestamp: String?,
    val battle: Battle?,
    val tournament: Tournament?
) {
    enum class ReviewStatus {
        PENDING,
        DECLINED,
        APPROVED,
    }

    /**
     * Only the exact strings "resolved" and "declined" give a final status; any other value, known
     * or not, reads as PENDING.
     */
    fun getStatus(): ReviewStatus {
        return when (reportStatus) {
            "resolved" -> ReviewStatus.APPROVED
            "declined" -> ReviewStatus.DECLINED
            else -> ReviewStatus.PENDING
        }
    }

    /**
     * Each known reason code picks its own string resource; any other code falls back to the
     * others label.
     */
    fun getReasonLabel(context: Context): String {
        return when (reportReason) {
            "didNotGetReward" -> context.getString(R.string.issue_did_not_get_reward)
            "bugInGame" -> context.getString(R.string.issue_bug_in_game)
            "gameDidNotLoad" -> context.getString(R.string.issue_game_didnt_load)
            "scoreWasNotSaved" -> context.getString(R.string.issue_score_was_not_saved)
            "gameIsFreezingOrCrashing" -> context.getString(R.string.issue_game_is_freezing_or_crashing)
            else -> context.getString(R.string.issue_others)
        }
    }
}
