/*
 * Gson reads a reply whose "result" object lists virtual tokens under "virtualTokens".
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetAssetsResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {

        /**
         * Starts empty, though an explicit JSON null still overwrites it with null despite the
         * non-null type.
         */
        @SerializedName("virtualTokens")
        var virtualTokens: ArrayList<RemoteVirtualToken> = arrayListOf()
    }
}
