/*
 * Gson model of a cryptocurrency listed as active, carrying display data, fee and
 * minimum-withdrawal amounts as Long micro-token counts, and flags for whether top-up and
 * withdrawal are allowed.
 */
package com.syvaza.android.remote.model.wallet

import com.google.gson.annotations.SerializedName

/**
 * Every property is var, so a parsed instance can be changed afterwards.
 */
data class RemoteActiveCryptoCurrency(
    @SerializedName(value = "name") var name: String,
    @SerializedName(value = "ticker") var ticker: String,
    @SerializedName(value = "decimalDigits") var decimalDigits: Int,
    @SerializedName(value = "image") var image: String,
    @SerializedName(value = "topUpFeeMicroTokens") var topUpFeeMicroTokens: Long,
    @SerializedName(value = "withdrawFeeMicroTokens") var withdrawFeeMicroTokens: Long,
    @SerializedName(value = "minimalWithdrawLimitMicroTokens") var minimalWithdrawLimitMicroTokens: Long,
    @SerializedName(value = "isTopUpAllowed") var isTopUpAllowed: Boolean,
    @SerializedName(value = "isWithdrawAllowed") var isWithdrawAllowed: Boolean,
)
