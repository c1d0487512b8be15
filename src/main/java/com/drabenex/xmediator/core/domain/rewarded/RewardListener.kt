package com.drabenex.xmediator.core.domain.rewarded

/**
 * Told by a rewarded adapter when the user earned the reward.
 */
interface RewardListener {
    fun onEarnReward()
}
