/*
 * Builds the password registration request for user.authentication.registerUsingPassword. The
 * constructor forwards its nine arguments, in order, into Params, and Gson writes them under the
 * keys named in SerializedName. Email, password and metadata are required. The name fields, photo,
 * defaultPhotoId and referral code may all be null.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.model.user.RemotePhoto
import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * The argument order must match the Params constructor, because the values are passed by position.
 */
class RegisterUserRequest(email: String, password: String, firstName: String?, lastName: String?, nickname: String?, photo: RemotePhoto?, defaultPhotoId: Int?, referralCode: String?,
                          metadata: RegistrationMetadata) : BaseRequest(Params(email, password, firstName, lastName, nickname,  photo, defaultPhotoId, referralCode, metadata)) {


    override fun getId(): String =
        RegisterUserRequest::class.java.simpleName
    override fun getMethod(): String =
        "user.authentication.registerUsingPassword"

    /**
     * The photo and defaultPhotoId values are separate nullable fields, so a caller can send an
     * uploaded RemotePhoto, a default photo id, or neither.
     */
    class Params(
        @SerializedName("email") val email: String, @SerializedName("password") val password: String, @SerializedName("firstName") val firstName: String?,
        @SerializedName("lastName") val lastName: String?,
        @SerializedName("nickname") val nickname: String?, @SerializedName("photo") val photo: RemotePhoto?, @SerializedName("defaultPhotoId") val defaultPhotoId: Int?,
        @SerializedName("referralCode") val referralCode: String?,
        @SerializedName("metadata") val metadata: RegistrationMetadata
    ) : BaseRequest.Params() {
        /**
         * The platform value is always android and is not settable by callers, matching
         * RegisterAnonymousUserRequest.
         */
        @SerializedName("platform")
        val platform: String = "android"
    }
}
