package app.image

interface AdHandler {

    fun isEnabled(): Boolean

    /**
     * placement and rewardCount may be null. callback.onComplete is how the caller learns the
     * request ended.
     */
    fun requestAd(adAction: String, adPlace: String, placement: Int?, rewardCount: Int?, callback: AdCallback)

    interface AdCallback {

        fun onComplete()
    }

    /**
     * Only adAction can be reassigned after construction. The completed and skipped flags start
     * false, and progress and multiplier stay null until set.
     */
    class AdEvent(val placement: Int?, var adAction: String, val adPlace: String, val adNetwork: String, val rewardCount: Int?) {

        var completed: Boolean = false
        var skipped: Boolean = false
        var extra: String = ""
        var progress: Float? = null
        var multiplier: Float? = null

        /**
         * The names are private and reachable only through the getters below, so callers cannot
         * change them.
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

            fun getClickAction() = CLICK
            fun getDoubleRewardAction() = VIEW_TO_GET_DOUBLE_REWARD
            fun getPiggyTicketsAction() = VIEW_TO_GET_PIGGY_TICKETS
            fun getViewAction() = VIEW
            fun getStreakAction() = VIEW_TO_SAVE_STREAK

            fun getPiggyBankPlace() = PIGGY_BANK
            fun getShopPlace() = SHOP
            fun getBattleResultAction() = BATTLE_RESULT
            fun getRewardedPlace() = REWARDED
        }
    }
}
