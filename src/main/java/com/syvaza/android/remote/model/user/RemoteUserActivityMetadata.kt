/*
 * Carries the details attached to a user activity entry, parsed by Gson from the JSON keys named
 * in @SerializedName. Tournament, league, invite and draw event fields sit side by side, and most
 * are nullable or defaulted, so one shape serves entries that fill only some of them.
 */
package com.syvaza.android.remote.model.user

import com.syvaza.android.remote.model.currency.RemoteBox
import com.syvaza.android.remote.model.currency.RemoteCurrency
import com.syvaza.android.remote.model.game.RemoteUserActivityMetadataInvitee
import com.google.gson.annotations.SerializedName

/**
 * The JSON key drawEventId is read into the property luckyEventId, so payload and code use
 * different names for the same value; invitee and inviter share one model type.
 */
data class RemoteUserActivityMetadata(
    @SerializedName("tournamentId") val tournamentId: Int = 0,
    @SerializedName("tournamentType") val tournamentType: String,
    @SerializedName("entryFee") val entryFee: RemoteCurrency,
    @SerializedName("game") val game: RemoteUserActivityMetadataGame?,
    @SerializedName("reward") val reward: RemoteCurrency?,
    @SerializedName("prizePool") val prizePool: RemoteCurrency?,
    @SerializedName("attempts") val attempts: Int = 0,
    @SerializedName("score") val score: Int = 0,
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("rankTier") val rankTier: Int? = null,
    @SerializedName("invitee") val invitee: RemoteUserActivityMetadataInvitee? = null,
    @SerializedName("inviter") val inviter: RemoteUserActivityMetadataInvitee? = null,
    @SerializedName("leagueName") val leagueName: String?,
    @SerializedName("leagueImage") val leagueImage: String?,
    @SerializedName("newLeagueImage") val newLeagueImage: String?,
    @SerializedName("newLeagueName") val newLeagueName: String?,
    @SerializedName("drawEventName") val drawEventName: String?,
    @SerializedName("drawEventId") val luckyEventId: Int?,
    @SerializedName("rewardBox") val rewardBox: RemoteBox?
)
