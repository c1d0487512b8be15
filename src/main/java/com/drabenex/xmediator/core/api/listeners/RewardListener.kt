package com.drabenex.xmediator.core.api.listeners

/**
 * Told when the user earned the reward of a rewarded ad.
 */
interface RewardListener {
    fun onEarnedReward()
}
