/*
 * Gson reads a reply whose "result" object lists partner promotions, and "result" stays null when
 * that key is absent.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.common.RemotePartnerPromotion
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetAllPartnerPromotionsResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Defaults to an empty list when the key is missing.
         */
        @SerializedName("partnerPromotions")
        var partnerPromotions: ArrayList<RemotePartnerPromotion> = arrayListOf()
    }
}
