/*
 * Updates nickname and photo through "user.updateProfile". Each of the three constructor arguments
 * may be null and is copied into Params under its own JSON key before reaching BaseRequest.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.model.user.RemotePhoto
import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class UpdateNicknameAndAvatarRequest(
    nickname: String?,
    photo: RemotePhoto?,
    defaultPhotoId: Int?
) : BaseRequest(
    params = Params(
        nickname = nickname,
        photo = photo,
        defaultPhotoId = defaultPhotoId
    )
) {

    /**
     * Every field may be null, so any mix of nickname, photo and defaultPhotoId can be sent in one
     * call.
     */
    class Params(
        @SerializedName("nickname")
        val nickname: String?,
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
