/*
 * Gson reads the user and their referral, both nested under "result".
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.user.RemoteReferral
import com.syvaza.android.remote.model.user.RemoteUser
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetUserResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Both properties are lateinit, so a reply missing either key throws
         * UninitializedPropertyAccessException on first access rather than during parsing.
         */
        @SerializedName("user")
        lateinit var user: RemoteUser

        @SerializedName("referral")
        lateinit var referral: RemoteReferral
    }
}
