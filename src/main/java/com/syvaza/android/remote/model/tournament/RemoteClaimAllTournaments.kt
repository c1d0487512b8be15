/*
 * Describes a JSON result carrying a list of tournaments and one total reward, both filled by
 * Gson.
 */
package com.syvaza.android.remote.model.tournament

import com.syvaza.android.remote.model.battle.RemoteCurrency
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RemoteClaimAllTournaments(

    @SerializedName("tournaments")
    var tournaments: ArrayList<RemoteTournament> = arrayListOf(),

    @SerializedName("totalReward")
    var totalReward: RemoteCurrency

)
