/*
 * One leaderboard entry: a user plus a nullable rank, reward and virtual token; only the token can
 * be reassigned.
 */
package app.leaderboard

import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.model.user.User

data class TopEarner(
        val user: User,
        var virtualToken: VirtualToken?,
        val rank: Int?,
        val reward: Currency?

)
