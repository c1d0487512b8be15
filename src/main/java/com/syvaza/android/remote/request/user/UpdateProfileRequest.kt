/*
 * Carries a full profile edit to "user.updateProfile": the constructor takes seven values and
 * passes them by name into Params, whose Gson keys match the field names. First name, last name,
 * nickname, email and push settings are required, and only photo and defaultPhotoId may be null.
 * The id is the simple class name.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.model.user.RemotePhoto
import com.syvaza.android.remote.model.user.RemotePushSettings
import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class UpdateProfileRequest(
    firstName: String,
    lastName: String,
    nickname: String,
    email: String,
    pushSettings: RemotePushSettings,
    photo: RemotePhoto?,
    defaultPhotoId: Int?
) : BaseRequest(
    params = Params(
        firstName = firstName,
        lastName = lastName,
        nickname = nickname,
        email = email,
        pushSettings = pushSettings,
        photo = photo,
        defaultPhotoId = defaultPhotoId
    )
) {

    class Params(
        @SerializedName("firstName")
        val firstName: String,
        @SerializedName("lastName")
        val lastName: String,
        @SerializedName("nickname")
        val nickname: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("pushSettings")
        val pushSettings: RemotePushSettings,
        @SerializedName("photo")
        val photo: RemotePhoto?,
        @SerializedName("defaultPhotoId")
        val defaultPhotoId: Int?
    ) : BaseRequest.Params()

    override fun getId(): String {
        return this::class.java.simpleName
    }

    override fun getMethod(): String {
        return "user.updateProfile"
    }
}
