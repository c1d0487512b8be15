/*
 * User account as parsed from JSON, with profile, contact, settings, verification and nested
 * assets and identities.
 */
package com.syvaza.android.remote.model.user

import com.syvaza.android.remote.response.user.RemoteAssets
import com.google.gson.annotations.SerializedName

data class RemoteUser(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("firstName")
    val firstname: String?,
    @SerializedName("lastName")
    val lastname: String?,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("email")
    val email: String?,
    @SerializedName("emailVerifiedAt")
    val emailVerifiedAt: String?,
    @SerializedName("photoUrl")
    val photoUrl: String?,
    @SerializedName("assets")
    val assets: RemoteAssets?,
    @SerializedName("pushSettings")
    val pushSettings: RemotePushSettings?,
    @SerializedName("referralShareUrl")
    val referralShareUrl: String?,
    @SerializedName("kycVerificationStatus")
    val kycVerificationStatus: String?,
    @SerializedName("isUserAnonymous")
    val isUserAnonymous: Boolean,
    @SerializedName("identities")
    val identities: RemoteIdentities?,
)
