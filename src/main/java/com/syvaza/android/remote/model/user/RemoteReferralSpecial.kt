/*
 * Special referral details; any key missing from the JSON leaves its string empty.
 */
package com.syvaza.android.remote.model.user

import com.google.gson.annotations.SerializedName

class RemoteReferralSpecial {
    @SerializedName("name")
    var name: String = ""

    @SerializedName("image")
    var image: String = ""

    @SerializedName("condition")
    var condition: String = ""
}
