/*
 * Gson maps a voucher-claim reply onto this class, with a transaction id and a reward nested under
 * "result".
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.user.RemoteVoucherReward
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class ClaimVoucherResponse : BaseResponse() {

    /**
     * Stays null when the body has no "result" key, so callers check it before reading the id or
     * reward.
     */
    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("transactionId")
        var transactionId: String? = null

        @SerializedName("reward")
        var reward: RemoteVoucherReward? = null
    }
}
