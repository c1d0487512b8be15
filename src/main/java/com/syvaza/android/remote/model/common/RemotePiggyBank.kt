/*
 * Holds a piggy bank record deserialized by Gson, where each property maps to the JSON key of the
 * same name. Timestamps and the open type stay unparsed strings, and nested tokens, shop item and
 * bonus use their own remote models.
 */
package com.syvaza.android.remote.model.common

import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.syvaza.android.remote.model.shop.RemoteShopItem
import com.google.gson.annotations.SerializedName

/**
 * Not every parameter has a default, so Kotlin makes no no-arg constructor. Gson then skips these
 * defaults, and missing keys leave fields null.
 */
class RemotePiggyBank(
    @SerializedName("openAttemptsLeft") var openAttemptsLeft: Int = 0,
    @SerializedName("nextOpenAttemptTimestamp") var nextOpenAttemptTimestamp: String? = null,
    @SerializedName("expireTimestamp") var expireTimestamp: String? = null,
    @SerializedName("virtualTokens") var virtualTokens: ArrayList<RemoteVirtualToken> = ArrayList(),
    @SerializedName("openType") var openType: String,
    @SerializedName("shopItem") var shopItem: RemoteShopItem?,
    @SerializedName("bonus") var bonus: RemotePiggyBankBonus?
)
