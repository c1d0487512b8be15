/*
 * Gson-parsed daily reward state: whether a claim is open, the current streak day, when it resets
 * and per-day streak entries.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.common.RemoteStreakInfo
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetDailyRewardInfoResponse: BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {

        @SerializedName("claimAvailable")
        var claimAvailable: Boolean = false

        @SerializedName("streakDay")
        var streakDay: Int = 0

        /**
         * Kept as raw text and empty when absent, so callers must parse it and treat empty as
         * missing.
         */
        @SerializedName("resetTimestamp")
        var resetTimestamp: String =""

        @SerializedName("streakInfo")
        var streakInfo: ArrayList<RemoteStreakInfo> = ArrayList()

    }
}
