/*
 * Gson-mapped response carrying the RemoteMiningSlot list under "miningSlots" inside a nullable
 * result.
 */
package com.syvaza.android.remote.response.mining

import com.syvaza.android.remote.model.mining.RemoteMiningSlot
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class GetAllMiningResponse: BaseResponse() {

    /**
     * Stays null if the payload lacks "result", so check it before reading miningSlots.
     */
    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("miningSlots")
        var miningSlots: ArrayList<RemoteMiningSlot> = arrayListOf()
    }
}
