/*
 * Builds a tournament.saveScore call that uploads a tournament's score and pause lists, optional
 * replay data and a hash string. Each value is sent under a Gson key that matches its property
 * name.
 */
package com.syvaza.android.remote.request.tournament

import com.syvaza.android.remote.model.game.RemoteGamePause
import com.syvaza.android.remote.model.game.RemoteGameScore
import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class SaveTournamentScoreRequest(
    tournamentId: Int,
    scoreSet: ArrayList<RemoteGameScore>,
    pauseSet: ArrayList<RemoteGamePause>,
    replayData: String?,
    jsContentHash: String,
) : BaseRequest(
    Params(
        tournamentId,
        scoreSet,
        pauseSet,
        replayData,
        jsContentHash,
    )
) {
    /**
     * Uses the simple class name as the id, so every instance shares the same id whatever the
     * tournament.
     */
    override fun getId() = SaveTournamentScoreRequest::class.java.simpleName

    override fun getMethod() = "tournament.saveScore"

    /**
     * Only replayData may be null. Both lists and the hash are required.
     */
    class Params(
        @SerializedName("tournamentId")
        val tournamentId: Int,
        @SerializedName("scoreSet")
        val scoreSet: ArrayList<RemoteGameScore>,
        @SerializedName("pauseSet")
        val pauseSet: ArrayList<RemoteGamePause>,
        @SerializedName("replayData")
        val replayData: String?,
        @SerializedName("jsContentHash")
        val jsContentHash: String,
    ) : BaseRequest.Params()
}
