/*
 * Sends only push settings through "user.updateProfile", wrapping the non-null RemotePushSettings
 * in Params under the "pushSettings" key.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.model.user.RemotePushSettings
import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class UpdatePushNotificationsRequest(pushSettings: RemotePushSettings) : BaseRequest(
    params = Params(
        pushSettings = pushSettings
    )
) {

    class Params(
        @SerializedName("pushSettings")
        val pushSettings: RemotePushSettings
    ) : BaseRequest.Params()

    /**
     * The simple class name is the id, so this call differs from the other "user.updateProfile"
     * requests.
     */
    override fun getId(): String {
        return this::class.java.simpleName
    }

    override fun getMethod(): String {
        return "user.updateProfile"
    }
}
