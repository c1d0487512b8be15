/*
 * A notification type carrying one message string under params, filled by Gson, with its method
 * string in METHOD.
 */
package com.syvaza.android.remote.websocket.ws.notifications

import com.google.gson.annotations.SerializedName

class AuthenticationExpired : BaseWsNotification() {

    @SerializedName("params")
    lateinit var params: Params

    companion object {
        val METHOD = "authentication.expired"
    }

    class Params {
        @SerializedName("message")
        lateinit var message: String
    }
}
