/*
 * Base type for every activity metadata payload, with parseType turning the feed's type string
 * into a Type constant that callers switch on.
 */
package com.syvaza.arc8.android.app.model.activity

import android.os.Parcelable

abstract class UserActivityMetadata : Parcelable {
    
    /**
     * Each constant except NOT_SUPPORTED has exactly one matching string in parseType.
     */
    enum class Type {
        TOURNAMENT_FINISHED,
        NOT_SUPPORTED,
        REFERRAL_REWARD_FOR_INVITED_USER,
        SPECIAL_REFERRAL_REWARD,
        REFERRAL_REWARD_FOR_INVITING_USER,
        DRAW_RESULT_WIN,
        /**
         * Reached from the string draw_result_lose.
         */
        DRAW_RESULT_LOOSE,
        LEAGUE_DROP,
        LEAGUE_FINISHED,
        CRYPTO_LEAGUE_FINISHED,
        MINING_SLOT_UNLOCKED,
        MINING_SESSION_ENDED
    }
    
    companion object {
        
        /**
         * Matching is exact and case-sensitive. Any unlisted string, such as TOURNAMENT_FINISHED
         * in capitals, falls back to NOT_SUPPORTED, which no string maps to directly.
         */
        fun parseType(type: String): Type {
            return when (type) {
                "tournament_finished" -> Type.TOURNAMENT_FINISHED
                "special_referral_reward" -> Type.SPECIAL_REFERRAL_REWARD
                "referral_reward_for_inviting_user" -> Type.REFERRAL_REWARD_FOR_INVITING_USER
                "referral_reward_for_invited_user" -> Type.REFERRAL_REWARD_FOR_INVITED_USER
                "draw_result_win" -> Type.DRAW_RESULT_WIN
                "draw_result_lose" -> Type.DRAW_RESULT_LOOSE
                "league_drop" -> Type.LEAGUE_DROP
                "league_finished" -> Type.LEAGUE_FINISHED
                "crypto_league_finished" -> Type.CRYPTO_LEAGUE_FINISHED
                "mining_slot_unlocked" -> Type.MINING_SLOT_UNLOCKED
                "mining_session_ended" -> Type.MINING_SESSION_ENDED

                else -> Type.NOT_SUPPORTED
            }
        }
    }
}
