/*
 * Builds the request for user.registerDevice, sending a required push token together with two
 * nullable device identifiers, gaid and androidId.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class RegisterDeviceRequest(pushToken: String, gaid: String?, androidId: String?) : BaseRequest(Params(pushToken, gaid, androidId)) {

    override fun getId(): String =
        RegisterDeviceRequest::class.java.simpleName
    override fun getMethod(): String =
        "user.registerDevice"

    /**
     * The pushToken value is fixed once set, while gaid and androidId are var and can still be
     * changed on the Params instance after construction.
     */
    class Params(@SerializedName("pushToken") val pushToken: String, @SerializedName("gaid") var gaid: String?,
                 @SerializedName("androidId") var androidId: String?) : BaseRequest.Params()
}
