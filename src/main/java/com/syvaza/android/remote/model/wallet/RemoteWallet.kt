/*
 * Maps a wallet from JSON through Gson, holding one main balance plus a list of further per-token
 * balances of the same type.
 */
package com.syvaza.android.remote.model.wallet

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Only balanceUpdateTimestamp is nullable, so it may be null when no update time is sent.
 */
data class RemoteWallet(
    @SerializedName("id")
    var id: Int,

    @SerializedName("isActive")
    var isActive: Boolean,

    @SerializedName("walletProvider")
    var walletProvider: String,

    @SerializedName("walletType")
    var walletType: String,

    @SerializedName("chainType")
    var chainType: String,

    @SerializedName("address")
    var address: String,

    @SerializedName("balance")
    var balance: RemoteBalance,

    @SerializedName("tokenBalance")
    var tokenBalance: ArrayList<RemoteBalance>,

    @SerializedName("balanceUpdateTimestamp")
    var balanceUpdateTimestamp: String?
)
