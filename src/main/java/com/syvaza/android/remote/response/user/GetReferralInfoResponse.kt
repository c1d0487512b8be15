/*
 * Gson reads referral data under "result": the referral itself, a team progress count and a list
 * of referral tiers.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.common.RemoteReferralTier
import com.syvaza.android.remote.model.user.RemoteReferral
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetReferralInfoResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Because this is lateinit, reading it throws UninitializedPropertyAccessException if the
         * reply omitted "referral".
         */
        @SerializedName("referral")
        lateinit var referral: RemoteReferral

        /**
         * Stays 0 when the key is absent.
         */
        @SerializedName("teamProgressCount")
        var teamProgressCount: Int = 0

        /**
         * Stays empty when the key is absent.
         */
        @SerializedName("referralTiers")
        var referralTiers: ArrayList<RemoteReferralTier> = arrayListOf()
    }
}
