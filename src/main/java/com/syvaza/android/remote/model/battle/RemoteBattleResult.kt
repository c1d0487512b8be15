/*
 * Pairs the caller's and opponent's battle results with the caller's match status string.
 */
package com.syvaza.android.remote.model.battle

import com.google.gson.annotations.SerializedName

data class RemoteBattleResult(
    @SerializedName("me")
	var me: RemoteUserBattleResult,
    @SerializedName("opponent")
	var opponent: RemoteUserBattleResult,
    @SerializedName("myMatchStatus")
	var myMatchStatus: String
)
