package league

import app.rewards.RewardPack

/** One rank (tier) of a league, with the rewards it pays. */
data class LeagueRank(
    val id: Int,
    val name: String,
    val image: String,
    val rankOrder: Int,
    val rewards: ArrayList<RewardPack>
)
