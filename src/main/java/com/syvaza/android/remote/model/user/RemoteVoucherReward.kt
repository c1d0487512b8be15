/*
 * Voucher reward details parsed by Gson; all three properties are nullable, so callers must handle
 * absent values, and virtualTokens can be reassigned.
 */
package com.syvaza.android.remote.model.user

import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RemoteVoucherReward(
        @SerializedName("type")
        val type: String?,
        @SerializedName("virtualTokens")
        var virtualTokens: ArrayList<RemoteVirtualToken>?,
        @SerializedName("nftId")
        val nftId: String?
)
