/*
 * Gson-mapped response for one league's daily data, held in one immutable Result: id, name, end
 * time and prize pool, plus an optional partner, rank and game list.
 */
package com.syvaza.android.remote.response.league

import com.syvaza.android.remote.model.common.RemoteSmallPartner
import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.syvaza.android.remote.model.game.RemoteGame
import com.syvaza.android.remote.model.league.RemoteLeagueRank
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class GetDailyCryptoResponse: BaseResponse() {

    /**
     * The field: target puts the annotation on the backing field that Gson reads.
     */
    @field:SerializedName("result")
    var result: Result? = null

    /**
     * Result has no no-arg constructor, so Gson cannot run it. Absent keys can leave even non-null
     * properties such as name or dailyPrizePool holding null.
     */
    class Result(
        @field:SerializedName("id")
        val id: Int,
        @field:SerializedName("name")
        val name: String,
        @field:SerializedName("endTimestamp")
        val resetTimestamp: String,
        @field:SerializedName("dailyPrizePool")
        val dailyPrizePool: RemoteVirtualToken,
        @field:SerializedName("leaguePartner")
        val leaguePartner: RemoteSmallPartner?,
        @field:SerializedName("leagueRank")
        val leagueRank: RemoteLeagueRank?,
        @field:SerializedName("specificGames")
        val specificGames: ArrayList<RemoteGame>?
    )
}
