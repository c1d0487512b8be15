/*
 * Sends a non-null nickname alone through "user.updateProfile", and uses the simple class name as
 * the id.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class UpdateNicknameRequest(nickname: String) : BaseRequest(Params(nickname)) {

    class Params(
        @SerializedName("nickname")
        val nickname: String
    ) : BaseRequest.Params()

    /**
     * Returns "UpdateNicknameRequest", so it stays distinct from the other profile-update requests
     * that share the method.
     */
    override fun getId(): String {
        return this::class.java.simpleName
    }

    override fun getMethod(): String {
        return "user.updateProfile"
    }
}
