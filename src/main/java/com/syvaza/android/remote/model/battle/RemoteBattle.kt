/*
 * Holds one battle as received from the remote API, filled by Gson through the SerializedName
 * keys, with no logic of its own.
 */
package com.syvaza.android.remote.model.battle

import com.syvaza.android.remote.model.game.RemoteGame
import com.syvaza.android.remote.model.game.RemoteGameMetadata
import com.syvaza.android.remote.model.user.RemoteBattlePlayers
import com.syvaza.android.remote.model.user.RemoteMultiplayer
import com.google.gson.annotations.SerializedName

/**
 * Timestamps stay raw strings and are not parsed. Multiplayer is the only nullable field. Gson
 * sets fields by reflection, so a key missing from the response can still leave a non-null field
 * null.
 */
data class RemoteBattle(

    @SerializedName("id")
	var id: Int,

    @SerializedName("uuid")
	var uuid: String,

    @SerializedName("status")
	var status: String,

    @SerializedName("battleJoinAvailableUntilTimestamp")
	var battleJoinAvailableUntilTimestamp: String,

    @SerializedName("battleEndTimestamp")
	var battleEndTimestamp: String,

    @SerializedName("battleCreatedTimestamp")
	var battleCreatedTimestamp: String,

    @SerializedName("gameMetadata")
	var gameMetadata: RemoteGameMetadata,

    @SerializedName("game")
	var game: RemoteGame,

    @SerializedName("players")
	var players: RemoteBattlePlayers,

    @SerializedName("multiplayer")
	var multiplayer: RemoteMultiplayer?
)
