/*
 * Gson parses the reward claim reply: result holds a daily and a session reward, both of the
 * ClaimedReward shape.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.currency.RemoteCurrency
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class ClaimDailyRewardResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("dailyReward")
        lateinit var dailyReward: ClaimedReward

        @SerializedName("sessionReward")
        lateinit var sessionReward: ClaimedReward
    }

    class ClaimedReward {
        @SerializedName("reward")
        lateinit var reward: RemoteCurrency

        /**
         * Raw string from the reply, empty when the key is missing.
         */
        @SerializedName("resetTimestamp")
        var resetTimestamp: String = ""

        /**
         * Starts at 1 if the reply omits it.
         */
        @SerializedName("streakDay")
        var streakDay: Int = 1
    }
}
