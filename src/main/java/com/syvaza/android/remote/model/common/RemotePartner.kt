/*
 * Gson model of a partner, mapping each JSON key to the field of the same name. The nullable
 * fields, such as the NFT collection, the crypto token, both prize pools and the counts, may
 * arrive absent or null.
 */
package com.syvaza.android.remote.model.common

import com.syvaza.android.remote.model.currency.RemoteToken
import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.syvaza.android.remote.model.tournament.RemoteNftCollection
import com.google.gson.annotations.SerializedName

/**
 * color1 and color2 are kept as raw strings, and no colour parsing happens here.
 */
class RemotePartner(
    @SerializedName("id")
    var id: Int,
    @SerializedName("nftCollection")
    var nftCollection: RemoteNftCollection?,
    @SerializedName("cryptoCurrency")
    var cryptoCurrency: RemoteToken?,
    @SerializedName("name")
    var name: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("link")
    var link: String,
    @SerializedName("moreInfoLink")
    var moreInfoLink: String?,
    @SerializedName("image")
    var image: String?,
    @SerializedName("coverImage")
    var coverImage: String?,
    @SerializedName("color1")
    var color1: String,
    @SerializedName("color2")
    var color2: String,
    @SerializedName("prizePoolTournaments")
    var prizePoolTournaments: RemoteVirtualToken?,
    @SerializedName("prizePoolSeason")
    var prizePoolSeason: RemoteVirtualToken?,
    @SerializedName("exclusiveGameCount")
    var exclusiveGameCount: Int?,
    @SerializedName("club")
    var club: Boolean,
    @SerializedName("userCountWithNftCollection")
    var userCountWithNftCollection: Int?
)
