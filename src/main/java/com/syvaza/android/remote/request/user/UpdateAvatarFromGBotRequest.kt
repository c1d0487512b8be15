/*
 * Builds a user.updateProfile request whose only field is a nullable tokenId.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class UpdateAvatarFromGBotRequest(tokenId: String?) : BaseRequest(Params(tokenId)) {

    /**
     * The class name is used as the id, which keeps it distinct from UpdateAvatarRequest even
     * though both use the same method.
     */
    override fun getId(): String =
        UpdateAvatarFromGBotRequest::class.java.simpleName
    override fun getMethod(): String =
        "user.updateProfile"

    class Params(@SerializedName("tokenId") val tokenId: String?) : BaseRequest.Params()
}
