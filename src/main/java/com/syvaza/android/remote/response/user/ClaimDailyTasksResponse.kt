/*
 * Gson-parsed reply after claiming daily tasks, whose nested result holds the total reward and the
 * updated task slots.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.battle.RemoteCurrency
import com.syvaza.android.remote.model.common.RemoteDailyTask
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class ClaimDailyTasksResponse : BaseResponse() {
    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("totalReward")
        var totalReward: RemoteCurrency? = null

        /**
         * Empty by default, but an explicit JSON null still replaces it with null.
         */
        @SerializedName("slots")
        var slots: ArrayList<RemoteDailyTask> = ArrayList()
    }
}
