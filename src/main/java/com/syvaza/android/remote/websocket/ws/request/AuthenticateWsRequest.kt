/*
 * Builds the user.authenticate request by wrapping the token in params, and uses REQUEST_ID as
 * both the request id and the method that getMethod supplies.
 */
package com.syvaza.android.remote.websocket.ws.request

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class AuthenticateWsRequest(token: String) : BaseWsRequest(
        AuthenticateParams.create(token),
        REQUEST_ID) {

    class AuthenticateParams : Params() {
        @SerializedName("authenticationToken") var authenticationToken: String = ""

        companion object {
            /**
             * Sets the token after no-arg construction, so Gson writes the given value under
             * authenticationToken and not the empty default.
             */
            fun create(token:String): AuthenticateParams {
                val params = AuthenticateParams()
                params.authenticationToken = token
                return params
            }
        }
    }

    companion object {
        const val REQUEST_ID = "user.authenticate"
    }

    override fun toJson(gson: Gson): String {
        return gson.toJson(this)
    }

    override fun getMethod(): String {
        return REQUEST_ID
    }
}
