package league

import app.image.DateUtils
import com.syvaza.arc8.android.app.model.common.SmallPartner
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.game.Game

/**
 * A league as RemoteMapper builds it from the server's league (or daily crypto) answer.
 */
data class League(
    val id: Int,
    val name: String,
    val type: String?,
    val imageUrl: String?,
    val resetTimestamp: String,
    val myRanking: LeagueRanking?,
    val myLeagueRank: LeagueRank?,
    val ranks: ArrayList<LeagueRank>,
    val specificGames: ArrayList<Game>,
    val partner: SmallPartner?,
    val dailyPrizePool: Currency?,
    val userCount: Int
) {
    // the rank the user holds in this league
    val rank: LeagueRank? get() = myLeagueRank

    // the user has a standing only in a league they joined
    val isJoined: Boolean get() = myRanking != null

    // the league resets (ends its round) at resetTimestamp
    val endTime: String get() = resetTimestamp

    // active while its round runs; once resetTimestamp has passed it shows as ended
    val state: String get() = if (DateUtils.getRemainingMillis(resetTimestamp) > 0) activeState() else "ended"

    // the standings LeagueRankingViewModel fetches for this league: the leaderboard, the user's
    // own row and the rows just above and below it
    var rankings: ArrayList<LeagueRanking> = ArrayList()
    var authenticatedUser: LeagueRanking? = null
    var betterUsers: ArrayList<LeagueRanking> = ArrayList()
    var worseUsers: ArrayList<LeagueRanking> = ArrayList()

    // the rank the carousel last rested on (LeagueRanksViewType carries it over between lists)
    var selectedRankIndex: Int? = null

    companion object {
        fun dailyCryptoType(): String = "daily_crypto"

        fun activeState(): String = "active"
    }
}
