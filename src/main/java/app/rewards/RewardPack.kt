/*
 * Pairs a reward Box with an integer rank as a plain value holder.
 */
package app.rewards

import com.syvaza.arc8.android.app.model.currency.Box

data class RewardPack(val rewardPack: Box, val rank: Int)
