/*
 * Describes a reported issue: its type, optional battle and tournament ids, the place it came from
 * and an optional description. writeToParcel and CREATOR share one field order, and getType,
 * getTitle and getSubtitle map the enum to a short key or to localized text from a Context.
 */
package com.syvaza.arc8.android.app.model.common

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syvaza.arc8.android.app.R

class IssueToReport(var type: IssueType, var battleId: Int?, var tournamentId: Int?, var place: String, var description: String?): Parcelable {

    companion object {
        /**
         * Place values are kept private; four of them are exposed through the getters below.
         */
        private val PLACE_GAMEPLAY: String = "gameplay"
        private val PLACE_WALLET: String = "wallet"
        private val PLACE_BATTLE_RESULT: String = "1v1-result"
        private val PLACE_TOURNAMENT_RESULT: String = "tournament-result"
        private val PLACE_ACTIVITY_SECTION: String = "activity-detail"

        fun getPlaceGameplay(): String {
            return PLACE_GAMEPLAY
        }

        fun getPlaceBattleResult(): String {
            return PLACE_BATTLE_RESULT
        }

        fun getPlaceTournamentResult(): String {
            return PLACE_TOURNAMENT_RESULT
        }

        fun getPlaceActivitySection(): String {
            return PLACE_ACTIVITY_SECTION
        }

        @JvmField
        val CREATOR: Parcelable.Creator<IssueToReport> = object : Parcelable.Creator<IssueToReport> {
            override fun createFromParcel(parcel: Parcel): IssueToReport {
                // Reads in writeToParcel's order; an id flag of 0 means null with no value after
                // it, and valueOf throws if the stored name matches no IssueType constant.
                return IssueToReport(
                        IssueType.valueOf(parcel.readString()!!),
                        if(parcel.readInt() == 0) { null } else { parcel.readInt() },
                        if(parcel.readInt() == 0) { null } else { parcel.readInt() },
                        parcel.readString()!!,
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<IssueToReport?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class IssueType {
        GAME_DID_NOT_LOAD,
        GAME_ID_FREEZING_OR_CRASHING,
        BUG_IN_GAME,
        SCORE_WAS_NOT_SAVED,
        DID_NOT_GET_REWARD,
        INTERNET_CONNECTION_LOST,
        CANT_FIND_OPPONENT,
        MY_MATCH_EXPIRED,
        OTHERS
    }

    /**
     * The enum goes out by name rather than by ordinal, so reading depends on the constant names,
     * not on their order in IssueType.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)

        // A nullable Int cannot be written directly, so a 1 or 0 flag comes first; for example,
        // battleId 42 writes 1 then 42, and null writes only 0.
        battleId.let {
            if(it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        tournamentId.let {
            if(it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        parcel.writeString(place)

        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the first five types have their own key; INTERNET_CONNECTION_LOST, CANT_FIND_OPPONENT,
     * MY_MATCH_EXPIRED and OTHERS all take the else branch and return "other".
     */
    fun getType(): String {
        return when(type) {
            IssueType.GAME_DID_NOT_LOAD -> "gameDidNotLoad"
            IssueType.GAME_ID_FREEZING_OR_CRASHING -> "gameIsFreezingOrCrashing"
            IssueType.BUG_IN_GAME -> "bugInGame"
            IssueType.SCORE_WAS_NOT_SAVED -> "scoreWasNotSaved"
            IssueType.DID_NOT_GET_REWARD -> "didNotGetReward"
            else -> "other"
        }
    }

    /**
     * Only three types get a subtitle string from resources; every other type returns an empty
     * string rather than null.
     */
    fun getSubtitle(context: Context): String {
        return when(type) {
            IssueToReport.IssueType.INTERNET_CONNECTION_LOST -> context.getString(R.string.issue_internet_connection_lost_description)
            IssueToReport.IssueType.CANT_FIND_OPPONENT -> context.getString(R.string.issue_cant_find_opponent_description)
            IssueToReport.IssueType.MY_MATCH_EXPIRED -> context.getString(R.string.issue_cant_find_opponent_description)
            else -> ""
        }
    }

    /**
     * Each named type has its own title resource, and OTHERS, the remaining constant, takes the
     * else branch.
     */
    fun getTitle(context: Context): String {
        return when(type) {
            IssueToReport.IssueType.GAME_DID_NOT_LOAD -> context.getString(R.string.issue_game_didnt_load)
            IssueToReport.IssueType.GAME_ID_FREEZING_OR_CRASHING -> context.getString(R.string.issue_game_is_freezing_or_crashing)
            IssueToReport.IssueType.BUG_IN_GAME -> context.getString(R.string.issue_bug_in_game)
            IssueToReport.IssueType.SCORE_WAS_NOT_SAVED -> context.getString(R.string.issue_score_was_not_saved)
            IssueToReport.IssueType.DID_NOT_GET_REWARD -> context.getString(R.string.issue_did_not_get_reward)
            IssueToReport.IssueType.INTERNET_CONNECTION_LOST -> context.getString(R.string.issue_internet_connection_lost)
            IssueToReport.IssueType.CANT_FIND_OPPONENT -> context.getString(R.string.issue_cant_find_opponent)
            IssueToReport.IssueType.MY_MATCH_EXPIRED -> context.getString(R.string.issue_my_match_expired)
            else -> context.getString(R.string.issue_others)
        }
    }
}
