/*
 * Builds a user.updateProfile request that sends a RemotePhoto, a default photo id, or both, each
 * of which may be null.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.model.user.RemotePhoto
import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class UpdateAvatarRequest(photo: RemotePhoto?, defaultPhotoId: Int?) : BaseRequest(Params(photo, defaultPhotoId)) {

    /**
     * The id is the class simple name. It differs from UpdateAvatarFromGBotRequest although both
     * call user.updateProfile.
     */
    override fun getId(): String =
        UpdateAvatarRequest::class.java.simpleName
    override fun getMethod(): String =
        "user.updateProfile"

    /**
     * These field keys match those in RegisterUserRequest.Params.
     */
    class Params(
        @SerializedName("photo") val photo: RemotePhoto?,
        @SerializedName("defaultPhotoId") val defaultPhotoId: Int?
    ) : BaseRequest.Params()
}
