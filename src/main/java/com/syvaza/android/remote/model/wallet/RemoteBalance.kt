/*
 * Gson model pairing a token, read from the JSON key currency, with its balance kept as a raw
 * string.
 */
package com.syvaza.android.remote.model.wallet

import com.syvaza.android.remote.model.currency.RemoteToken
import com.google.gson.annotations.SerializedName

data class RemoteBalance(
    @SerializedName(value = "currency") var token: RemoteToken,
    @SerializedName(value = "balance") var balance: String
)
