/*
 * Holds one shop entry as it arrives from the server, with Gson filling each property from the
 * JSON key named in its SerializedName annotation. It carries display text and images, reward
 * fields (a virtual token, a box and a box amount), price fields (an internal token and a Google
 * product id), and flags for popularity, promo display, discount and availability.
 */
package com.syvaza.android.remote.model.shop

import com.syvaza.android.remote.model.currency.RemoteBox
import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.google.gson.annotations.SerializedName

/**
 * Each property reads the JSON key in its annotation, so itemCurrency comes from itemVirtualToken.
 * Editing an annotation string changes which key is read, while renaming a property leaves parsing
 * alone. Nullable types mark keys that may be absent or null. discountUntilTimestamp is kept as a
 * raw String and is not parsed into a time here.
 */
data class RemoteShopItem(

        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("name")
        val name: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("type")
        val type: String,

        @SerializedName("itemVirtualToken")
        val itemCurrency: RemoteVirtualToken?,
        @SerializedName("itemRewardBoxAmount")
        val itemRewardBoxAmount: Int?,
        @SerializedName("itemRewardBox")
        val itemRewardBox: RemoteBox?,


        @SerializedName("place")
        val place: String,
        @SerializedName("internalPrice")
        val internalPrice: RemoteVirtualToken?,
        @SerializedName("googleProductId")
        val googleProductId: String?,
        @SerializedName("image")
        val image: String,
        @SerializedName("backgroundImage")
        val backgroundImage: String?,
        @SerializedName("popular")
        val popular: Boolean,
        @SerializedName("promoCard")
        val promoCard: Boolean,
        @SerializedName("discount")
        val discount: Int,
        @SerializedName("itemSeasonId")
        val itemSeasonId: Int?,
        @SerializedName("itemEggSeasonId")
        val itemEggSeasonId: Int?,
        @SerializedName("availableToBuy")
        val availableToBuy: Boolean,
        @SerializedName("discountUntilTimestamp")
        val discountUntilTimestamp: String?

)
