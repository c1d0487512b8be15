/*
 * Gson reads a reply whose "result" object carries an "nfts" array.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.common.RemoteNft
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetNftsResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {

        /**
         * Stays an empty list when the key is missing, so callers can iterate without a null
         * check.
         */
        @SerializedName("nfts")
        var nfts: ArrayList<RemoteNft> = arrayListOf()
    }
}
