/*
 * Gson maps one freebie under result; result and freebie stay null when their keys are missing.
 */
package com.syvaza.android.remote.response.shop

import com.syvaza.android.remote.model.shop.RemoteFreebie
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class FreebieResponse : BaseResponse() {

    @SerializedName("result") var result: Result? = null

    class Result {
        @SerializedName("freebie") var freebie: RemoteFreebie? = null
    }
}
