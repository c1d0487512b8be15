/*
 * Gson data model for a lucky draw event, with each JSON key mapped to a property through
 * SerializedName. It holds the event's text and images, the luck thresholds and costs, user
 * counts, time points and rewards. The class has no logic of its own.
 */
package com.syvaza.android.remote.model.user

import com.syvaza.android.remote.model.common.RemoteSmallPartner
import com.syvaza.android.remote.model.currency.RemoteDrawEventReward
import com.syvaza.android.remote.model.currency.RemoteSingleCurrency
import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.google.gson.annotations.SerializedName

/**
 * Timestamps stay as raw strings and are not parsed here. The three luck amounts share the
 * RemoteVirtualToken type. Only partner is declared nullable, so a missing partner is the expected
 * absent case.
 */
data class RemoteLuckyEvent(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("partner") val partner: RemoteSmallPartner?,
    @SerializedName("infoUrl") val infoUrl: String,
    @SerializedName("backgroundImageUrl") val backgroundImageUrl: String,
    @SerializedName("minimalLuckRequired") val minimalLuckRequired: RemoteVirtualToken,
    @SerializedName("currentUserLuckInDraw") val currentUserLuckInDraw: RemoteVirtualToken,
    @SerializedName("nextBoostLuckCost") val nextBoostLuckCost: RemoteVirtualToken,
    @SerializedName("maxAllowedUsers") val maxAllowedUsers: Int,
    @SerializedName("currentUserCount") val currentUserCount: Int,
    @SerializedName("startTimestamp") val startTimestamp: String,
    @SerializedName("endTimestamp") val endTimestamp: String,
    @SerializedName("drawTimestamp") val drawTimestamp: String,
    @SerializedName("overallReward") val overallReward: RemoteSingleCurrency,
    @SerializedName("rewardSettings") val rewardSettings: ArrayList<RemoteDrawEventReward>
)
