/*
 * Builds the "battle.join" request by passing the constructor arguments unchanged into Params,
 * which Gson serializes with the game id, the open-battles flag, the multiplayer flag and an
 * optional token id list.
 */
package com.syvaza.android.remote.request.battle

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class JoinBattleRequest(
    gameId: Int,
    onlyOpenBattles: Boolean,
    multiplayer : Boolean,
    nftTokenIds: ArrayList<String>?
) : BaseRequest(
    Params(
        gameId,
        onlyOpenBattles,
        multiplayer,
        nftTokenIds
    )
) {
    override fun getId(): String = JoinBattleRequest::class.java.simpleName

    override fun getMethod(): String = "battle.join"

    class Params(
        @SerializedName("gameId")
        val gameId: Int,
        @SerializedName("onlyOpenBattles")
        val onlyOpenBattles: Boolean,
        @SerializedName("multiplayer")
        val multiplayer: Boolean,
        @SerializedName("nftTokenIds")
        val nftTokenIds: ArrayList<String>?
    ) : BaseRequest.Params() {
        /**
         * This is not a constructor argument, so every join request sends usePaidEnergy as true
         * and callers cannot set it.
         */
        @SerializedName("usePaidEnergy")
        val usePaidEnergy: Boolean = true
    }
}
