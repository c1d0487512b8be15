/*
 * Gson reads the result key into a SignUpResult, which stays null when the key is absent.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class LoginResponse : BaseResponse() {
    @SerializedName("result")
    var result: SignUpResult? = null
}
