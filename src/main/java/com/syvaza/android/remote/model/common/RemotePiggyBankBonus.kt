/*
 * Gson model of a piggy bank bonus: a type string with an optional numeric value, and optionally a
 * reward box or a virtual token.
 */
package com.syvaza.android.remote.model.common

import com.syvaza.android.remote.model.currency.RemoteBox
import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.google.gson.annotations.SerializedName

class RemotePiggyBankBonus(
    @SerializedName("type") var type: String,
    @SerializedName("value") var value: Double?,
    @SerializedName("rewardBox") var rewardBox: RemoteBox? = null,
    @SerializedName("virtualToken") var virtualToken: RemoteVirtualToken?
)
