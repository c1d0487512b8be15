/*
 * Gson-parsed reply carrying one metadata string inside a nullable result.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetPassBaseDataResponse: BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {

        /**
         * Stored exactly as received with no decoding here; empty when the key is missing.
         */
        @SerializedName("encryptedMetadata")
        var encryptedMetadata: String = ""
    }
}
