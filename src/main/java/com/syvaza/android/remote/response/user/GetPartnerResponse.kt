/*
 * Gson reads a single partner nested under "result".
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.common.RemotePartner
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetPartnerResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Because this is lateinit, reading it throws UninitializedPropertyAccessException if the
         * reply lacks "partner".
         */
        @SerializedName("partner")
        lateinit var partner: RemotePartner
    }
}
