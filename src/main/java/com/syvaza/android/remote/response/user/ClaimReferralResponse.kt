/*
 * Gson-parsed reply after a referral claim; the nested result pairs referral data with the reward
 * currency granted.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.battle.RemoteCurrency
import com.syvaza.android.remote.model.user.RemoteReferrals
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class ClaimReferralResponse: BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    /**
     * Both fields are nullable, so a reply without them yields a Result holding nulls.
     */
    class Result {
        @SerializedName("myReferrals")
        var myReferrals: RemoteReferrals? = null

        @SerializedName("reward")
        var reward: RemoteCurrency? = null
    }
}
