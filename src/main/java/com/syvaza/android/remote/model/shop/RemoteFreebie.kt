/*
 * Holds a freebie's state as mapped by Gson: its reward box, whether it is claimed, and the next
 * claim time as a string.
 */
package com.syvaza.android.remote.model.shop

import com.syvaza.android.remote.model.currency.RemoteBox
import com.google.gson.annotations.SerializedName

data class RemoteFreebie(

    @SerializedName("rewardBox")
    val rewardBox: RemoteBox,

    @SerializedName("claimed")
    val claimed: Boolean,

    @SerializedName("nextClaimTimestamp")
    val nextClaimTimestamp: String
)
