/*
 * Describes one top-up of a virtual token as Gson reads it from JSON, keeping its status, source
 * address and both timestamps as unparsed strings.
 */
package com.syvaza.android.remote.model.wallet

import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.google.gson.annotations.SerializedName

/**
 * The two transaction ID properties are nullable, so either one may be null when the JSON omits it
 * or sends null.
 */
data class RemoteVirtualTokenTopUp(
    @SerializedName("id")
    var id: Int,

    @SerializedName("virtualToken")
    var virtualToken: RemoteVirtualToken,

    @SerializedName("status")
    var status: String,

    @SerializedName("fromAddress")
    var fromAddress: String,

    @SerializedName("contractApproveTransactionId")
    var contractApproveTransactionId: String?,

    @SerializedName("transferTransactionId")
    var transferTransactionId: String?,

    @SerializedName("createdTimestamp")
    var createdTimestamp: String,

    @SerializedName("modifiedTimestamp")
    var modifiedTimestamp: String
)
