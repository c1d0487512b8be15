/*
 * Describes a reward whose raw type string is checked against its payload to decide which kind it
 * is.
 */
package app.items

import com.syvaza.arc8.android.app.model.currency.Box
import com.syvaza.arc8.android.app.model.currency.Currency

class Reward(
    private val type: String,
    val multiplier: Double?,
    val box: Box?,
    private val currency: Currency?
) {
    enum class RewardKind {
        BOX, CURRENCY, MULTIPLIER, UNKNOWN
    }

    /**
     * Box and multiplier types count only with a usable payload: type "multiplier" with 1.0 or
     * null gives UNKNOWN, with 1.5 gives MULTIPLIER; currency is not checked.
     */
    fun getRewardKind(): RewardKind {
        return when (type) {
            "reward_box" -> if (box != null) RewardKind.BOX else RewardKind.UNKNOWN
            "multiplier" -> if (multiplier != null && multiplier > 1) RewardKind.MULTIPLIER else RewardKind.UNKNOWN
            "currency" -> RewardKind.CURRENCY
            else -> RewardKind.UNKNOWN
        }
    }
}
