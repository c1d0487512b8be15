/*
 * Pairs a promo type with a callback that receives the play screen info view type when the promo
 * is acted on.
 */
package app.items

import app.playscreen.PlayScreenInfoViewType

class PromoAction(val type: PromoType, val callback: ActionCallback) {


    interface ActionCallback {
        fun onAction(viewType: PlayScreenInfoViewType)
    }


    enum class PromoType {
        TOURNAMENT, LUCKY_EVENTS, INVITE_FRIENDS, PIGGY_BANK, BATTERY, PROMOTION, SHOP_ITEM
    }
}
