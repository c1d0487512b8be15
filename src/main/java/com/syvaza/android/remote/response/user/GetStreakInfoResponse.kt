/*
 * Gson reads streak and energy figures under "result": battery and energy counts, streak wins and
 * rewards, and league-battle cooldown timestamps kept as raw strings.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.common.RemoteStreakReward
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetStreakInfoResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * This and each count below stays 0 when its key is missing from the reply.
         */
        @SerializedName("countOfBattery")
        var countOfBattery: Int = 0

        @SerializedName("countOfAllFreeEnergy")
        var countOfAllFreeEnergy: Int = 0

        @SerializedName("countOfAllMonsterEnergy")
        var countOfAllMonsterEnergy: Int = 0

        @SerializedName("countOfUsedEnergy")
        var countOfUsedEnergy: Int = 0

        @SerializedName("streakWins")
        var streakWins: Int = 0

        /**
         * Kept as the unparsed JSON string, with no date handling here, so callers do their own
         * parsing.
         */
        @SerializedName("energyResetTimestamp")
        var energyResetTimestamp: String = ""

        @SerializedName("streakRewards")
        var streakRewards: ArrayList<RemoteStreakReward> = arrayListOf()

        /**
         * Defaults to true, so a reply without this key reads as joinable.
         */
        @SerializedName("isLeagueBattleAvailableToJoin")
        var isLeagueBattleAvailableToJoin: Boolean = true

        /**
         * The cooldown start and end are both raw strings rather than parsed times.
         */
        @SerializedName("leagueBattleCooldownTimestampStart")
        var leagueBattleCooldownTimestampStart: String = ""

        @SerializedName("leagueBattleCooldownTimestampEnd")
        var leagueBattleCooldownTimestampEnd: String = ""

        /**
         * A raw string whose values are not checked here.
         */
        @SerializedName("streakType")
        var streakType: String = ""
    }
}
