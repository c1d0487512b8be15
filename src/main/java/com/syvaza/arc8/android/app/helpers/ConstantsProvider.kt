package com.syvaza.arc8.android.app.helpers

/**
 * Names of the preference keys the mining and play screens share.
 */
object ConstantsProvider {
    // set when a reward waits to be claimed on the play screen
    const val claimFlagKey = "claim_flag"

    fun randomSeedKey(): String = "random_seed"

    // the game id is appended
    fun getBestScoreKey(): String = "best_score_"

    fun newMembersSeenKey(): String = "new_members_seen"
}
