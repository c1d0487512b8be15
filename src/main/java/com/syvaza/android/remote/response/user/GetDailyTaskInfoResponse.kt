/*
 * Gson-parsed daily task state: the current task slots plus when the next slots become available.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.common.RemoteDailyTask
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetDailyTaskInfoResponse : BaseResponse() {
    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Raw timestamp text; stays empty when the key is missing, so check before parsing.
         */
        @SerializedName("nextSlotsAvailableTimestamp")
        var nextSlotsAvailableTimestamp: String = ""

        @SerializedName("slots")
        var slots: ArrayList<RemoteDailyTask> = ArrayList()
    }
}
