/*
 * Models a reply's error object. Keys missing from the JSON keep their defaults, so code stays 0
 * and data stays an empty RpcErrorData.
 */
package com.syvaza.android.remote.response

import com.google.gson.annotations.SerializedName

class ErrorResponse {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("message")
    var message: String? = ""

    @SerializedName("data")
    var data: RpcErrorData? = RpcErrorData()

    class RpcErrorData {
        @SerializedName("reason")
        val reason: String? = null
    }
}
