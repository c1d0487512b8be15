/*
 * Holds a reward box that can be claimed, its claim state and next-claim time.
 */
package app.shop

import com.syvaza.arc8.android.app.model.currency.Box

data class Freebie(
    val rewardBox: Box,
    var claimed: Boolean,
    val nextClaimTimestamp: String
)
