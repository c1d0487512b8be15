package com.syvaza.android.remote.websocket

import com.syvaza.android.remote.response.ErrorResponse
import com.google.gson.annotations.SerializedName

/**
 * A reply on the websocket: it echoes the id of the request it answers, and carries an error
 * object when the request failed.
 */
open class BaseWsResponse {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("error")
    var error: ErrorResponse? = null
}
