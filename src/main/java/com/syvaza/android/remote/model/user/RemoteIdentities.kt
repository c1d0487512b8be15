/*
 * Groups a user's linked sign-in identities from JSON, each null by default; every nested class
 * wraps a single nullable id string.
 */
package com.syvaza.android.remote.model.user

import com.google.gson.annotations.SerializedName

data class RemoteIdentities(
    @SerializedName("google")
    var google: RemoteGoogleId? = null,
    @SerializedName("apple")
    var apple: RemoteAppleId? = null,
    @SerializedName("facebook")
    var facebook: RemoteFbId? = null,
    @SerializedName("facebookSecondary")
    var facebookSecondary: RemoteFbId? = null
) {
    data class RemoteGoogleId(
        @SerializedName("googleId")
        var googleId: String? = null
    )

    data class RemoteAppleId(
        @SerializedName("appleId")
        var appleId: String? = null
    )

    /**
     * Used for both facebook and facebookSecondary, so both entries are read from a facebookId
     * key.
     */
    data class RemoteFbId(
        @SerializedName("facebookId")
        var facebookId: String? = null
    )
}
