/*
 * Describes an offer of tokens and an optional reward, opened either by ad or by in-app purchase.
 */
package app.items

import app.shop.ShopItem
import com.syvaza.arc8.android.app.model.currency.VirtualToken

class RewardOffer(
    val amount: Int,
    val key: String?,
    val title: String?,
    val virtualTokens: ArrayList<VirtualToken>,
    private val openType: String,
    var provider: ShopItem?,
    val reward: Reward?
) {
    enum class OpenType {
        AD, IAP
    }

    /**
     * Only the exact string "iap" yields IAP; any other value defaults to AD.
     */
    fun getOpenKind(): OpenType {
        return when (openType) {
            "iap" -> OpenType.IAP
            else -> OpenType.AD
        }
    }
}
