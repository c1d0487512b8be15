/*
 * Holds one tournament as received from the remote API, with Gson mapping each JSON key given in
 * @SerializedName onto its property, including nested game, currency, prize pool, entry, ranking
 * and partner objects.
 */
package com.syvaza.android.remote.model.tournament

import com.syvaza.android.remote.model.common.RemoteSmallPartner
import com.syvaza.android.remote.model.currency.RemoteCurrency
import com.syvaza.android.remote.model.game.RemoteGame
import com.syvaza.android.remote.model.game.RemoteGameMetadata
import com.google.gson.annotations.SerializedName

/**
 * The annotations pin the JSON keys, so renaming a property does not change parsing. Only the four
 * properties typed with ? are declared optional, but Gson sets fields by reflection, so a key
 * missing from the JSON leaves even a non-null property at null, zero or false. Both timestamps
 * are kept as raw strings, not parsed here.
 */
data class RemoteTournament(
    @SerializedName("id")
    var id: Int,
    @SerializedName("uuid")
    var uuid: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("entryType")
    var entryType: String,
    @SerializedName("status")
    var status: String,
    @SerializedName("game")
    var game: RemoteGame,
    @SerializedName("gameMetadata")
    var gameMetadata: RemoteGameMetadata,
    @SerializedName("entryFee")
    var entryFee: RemoteCurrency,
    @SerializedName("prizePool")
    var prizePool: RemoteTournamentPrizepool,
    @SerializedName("numberOfAllowedEntries")
    var numberOfAllowedEntries: Int,
    @SerializedName("featured")
    var featured: Boolean,
    @SerializedName("image")
    var image: String,
    @SerializedName("startTimestamp")
    var startTimestamp: String,
    @SerializedName("endTimestamp")
    var endTimestamp: String,
    @SerializedName("numberOfEntriesLeft")
    var numberOfEntriesLeft: Int,
    @SerializedName("playerCount")
    var playerCount: Int,
    @SerializedName("authenticatedUser")
    var authenticatedUser: RemoteTournamentUser?,
    @SerializedName("ranking")
    var ranking: ArrayList<RemoteTournamentRanking>?,
    @SerializedName("prizePoolWinners")
    var prizePoolWinners: Int,
    @SerializedName("entry")
    var entry: RemoteEntry,
    @SerializedName("partner")
    var partner: RemoteSmallPartner?,
    @SerializedName("maxAllowedUsers")
    var maxAllowedUsers: Int?
)
