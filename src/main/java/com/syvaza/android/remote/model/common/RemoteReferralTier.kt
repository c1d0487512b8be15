/*
 * Gson model pairing an optional single-currency reward with the level that a referral tier
 * requires.
 */
package com.syvaza.android.remote.model.common

import com.syvaza.android.remote.model.currency.RemoteSingleCurrency
import com.google.gson.annotations.SerializedName

class RemoteReferralTier(
    @SerializedName("reward")
    var reward: RemoteSingleCurrency?,
    @SerializedName("levelRequired")
    var levelRequired : Int
)
