/*
 * Mutable holder that Gson fills with referred users and an optional total reward.
 */
package com.syvaza.android.remote.model.user

import com.syvaza.android.remote.model.battle.RemoteCurrency
import com.google.gson.annotations.SerializedName

class RemoteReferrals {

    @SerializedName("totalReward")
    var totalReward: RemoteCurrency? = null

    @SerializedName("users")
    var users = arrayListOf<RemoteUser>()

}
