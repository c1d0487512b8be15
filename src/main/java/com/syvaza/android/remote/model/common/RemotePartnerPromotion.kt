/*
 * Gson model of a partner promotion: a RemoteSmallPartner, display texts and images, and start and
 * end timestamps kept as unparsed strings.
 */
package com.syvaza.android.remote.model.common

import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * The JSON key "cumulativeScoreByGameId" fills cumulativeScore, a list of RemoteCumulativeScore
 * entries that each pair a gameId with its score. The constructor defaults this list to null.
 */
class RemotePartnerPromotion(
    @SerializedName("id")
    var id: Int,
    @SerializedName("partner")
    var partner: RemoteSmallPartner,
    @SerializedName("name")
    var name: String,
    @SerializedName("description")
    var description: String?,
    @SerializedName("startDescription")
    var startDescription: String?,
    @SerializedName("link")
    var link: String?,
    @SerializedName("image")
    var image: String,
    @SerializedName("detailImage")
    var detailImage: String?,
    @SerializedName("startTimestamp")
    var startTimestamp: String,
    @SerializedName("endTimestamp")
    var endTimestamp: String,
    @SerializedName("takeover")
    var takeover: Boolean,
    @SerializedName("prizePool")
    var prizePool: RemoteVirtualToken?,
    @SerializedName("cumulativeScoreByGameId")
    var cumulativeScore: ArrayList<RemoteCumulativeScore>? = null,
)
