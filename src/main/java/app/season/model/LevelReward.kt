/*
 * Describes one season level: wins still needed, two reward tiers and their claim states.
 */
package app.season.model

import com.syvaza.arc8.android.app.model.currency.Currency

data class LevelReward(
    val level: Int,
    var winsToFinish: Int,
    val standardReward: Currency,
    val premiumReward: Currency,
    val standardClaimed: Boolean,
    val premiumClaimed: Boolean,
    val standardClaimAvailable: Boolean,
    val premiumClaimAvailable: Boolean
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var progress: Int = 0
}
