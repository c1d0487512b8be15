/*
 * Gson reads a reply whose "result" object carries a "partners" array.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.common.RemotePartner
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetAllPartnersResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Starts empty, so a reply without the key gives zero partners rather than null.
         */
        @SerializedName("partners")
        var partners: ArrayList<RemotePartner> = arrayListOf()
    }
}
