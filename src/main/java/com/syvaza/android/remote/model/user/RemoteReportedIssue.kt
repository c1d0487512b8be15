/*
 * One reported issue from JSON: reason, status, notes, timestamps and an optional battle or
 * tournament it concerns.
 */
package com.syvaza.android.remote.model.user

import com.syvaza.android.remote.model.battle.RemoteBattle
import com.syvaza.android.remote.model.tournament.RemoteTournament
import com.google.gson.annotations.SerializedName

data class RemoteReportedIssue(
    @SerializedName("reportReason")
    val reportReason: String,
    @SerializedName("reportStatus")
    val reportStatus: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("adminNote")
    val adminNote: String?,
    @SerializedName("createdTimestamp")
    val createdTimestamp: String,
    @SerializedName("modifiedTimestamp")
    val modifiedTimestamp: String?,
    @SerializedName("battle")
    val battle: RemoteBattle?,
    @SerializedName("tournament")
    val tournament: RemoteTournament?,
)
