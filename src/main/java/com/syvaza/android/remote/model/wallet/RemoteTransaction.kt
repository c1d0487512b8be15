/*
 * Holds one wallet transaction as Gson reads it from JSON, with each property bound to the key
 * named in its SerializedName annotation.
 */
package com.syvaza.android.remote.model.wallet

import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * createdTimestamp stays a raw string, and nothing here parses it.
 */
data class RemoteTransaction(
    @SerializedName("id")
    var id: Int,

    @SerializedName("type")
    var type: String,

    @SerializedName("virtualTokens")
    var virtualTokens: ArrayList<RemoteVirtualToken>,

    @SerializedName("createdTimestamp")
    var createdTimestamp: String,

    @SerializedName("metadata")
    var metadata: RemoteTransactionMetadata
)
