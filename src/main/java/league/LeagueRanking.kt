package league

import com.syvaza.arc8.android.app.model.currency.Box
import com.syvaza.arc8.android.app.model.user.User

/** A user's standing in a league. */
data class LeagueRanking(
    val rank: Int,
    val score: Int,
    val user: User?,
    val reward: Box?,
    val showReward: Boolean,
    val showFall: Boolean,
    val monsterBonus: Int?
)
