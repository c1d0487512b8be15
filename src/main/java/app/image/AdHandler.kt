package app.image

interface AdHandler {

    fun isEnabled(): Boolean

    /**
     * placement and rewardCount may be null. callback.onComplete is how the caller learns the
     * request ended.
     */
    fun requestAd(adPlace: String, adAction: String, placement: Int?, rewardCount: Int?, callback: AdCallback)

    interface AdCallback {

        fun onComplete()
    }

    /**
     * The place and actions the battle result screen asks ads for, under the names it uses.
     */
    object AdAction {
        val BattleResultAction get() = AdEvent.battleResultAction
        val DoubleRewardAction get() = AdEvent.doubleRewardAction
        val StreakAction get() = AdEvent.streakAction
    }

    /**
     * Only action can be reassigned after construction. The completed and skipped flags start
     * false, and progress and multiplier stay null until set.
     */
    class AdEvent(val placement: Int?, var action: String, val place: String, val network: String, val rewardCount: Int?) {

        var completed: Boolean = false
        var skipped: Boolean = false
        var extra: String = ""
        var progress: Float? = null
        var multiplier: Float? = null

        /**
         * The names are private and reachable only through the properties below, so callers
         * cannot change them.
         */
        companion object AdEventNames {

            private var VIEW = "view"
            private var CLICK = "click"
            private var VIEW_TO_GET_PIGGY_TICKETS = "view_to_get_piggy_tickets"
            private var VIEW_TO_GET_DOUBLE_REWARD = "view_to_get_double_reward"
            private var VIEW_TO_SAVE_STREAK = "view_to_save_streak"
            private var REWARDED = "rewarded"
            private var PIGGY_BANK = "piggy-bank"
            private var BATTLE_RESULT = "battle-result"
            private var SHOP = "shop"

            val clickAction get() = CLICK
            val doubleRewardAction get() = VIEW_TO_GET_DOUBLE_REWARD
            val piggyTicketsAction get() = VIEW_TO_GET_PIGGY_TICKETS
            val viewAction get() = VIEW
            val streakAction get() = VIEW_TO_SAVE_STREAK

            val piggyBankPlace get() = PIGGY_BANK
            val shopPlace get() = SHOP
            val battleResultAction get() = BATTLE_RESULT
            val rewardedPlace get() = REWARDED
        }
    }
}
