/*
 * Holds one referral record as Gson reads it from JSON.
 */
package com.syvaza.android.remote.model.user

import com.syvaza.android.remote.model.currency.RemoteSingleCurrency
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a key absent from the JSON leaves false, null or an empty
 * string in place.
 */
class RemoteReferral {
    @SerializedName("paired")
    var paired: Boolean = false

    @SerializedName("referralUser")
    var referralUser: RemoteUser? = null

    @SerializedName("reward")
    var reward: RemoteSingleCurrency? = null

    @SerializedName("rewardActivated")
    var rewardActivated: Boolean = false

    @SerializedName("special")
    var special: RemoteReferralSpecial? = null

    @SerializedName("pairingStatus")
    var pairingStatus: String = ""
}
