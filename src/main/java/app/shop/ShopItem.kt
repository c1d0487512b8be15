/*
 * Models a shop entry and classifies it into an ItemKind by checking its fields in a fixed
 * priority order. Free rewards become entries through fromFreebie, which attaches the source
 * Freebie after construction. The raw type string is private and is read only through kind,
 * isExternal and isInternal. The freebie and purchase fields are mutable and sit outside the
 * constructor.
 */
package app.shop

import com.android.billingclient.api.ProductDetails
import com.syvaza.arc8.android.app.model.currency.Box
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.currency.Token.TokenType

data class ShopItem(
    val id: Int,
    val name: String,
    val description: String,
    private val type: String,
    val itemCurrency: Currency?,
    private val itemRewardBoxAmount: Int?,
    val itemRewardBox: Box?,
    private val place: String,
    val internalPrice: Currency?,
    val googleProductId: String?,
    val image: String,
    val backgroundImage: String?,
    val popular: Boolean,
    val promoCard: Boolean,
    val discount: Int,
    private val itemSeasonId: Int?,
    val itemEggSeasonId: Int?,
    var availableToBuy: Boolean,
    val discountUntilTimestamp: String?
) {

    companion object {
        private const val FREEBIE_TYPE = "freebie"
        /**
         * Exposes the private constant so other code can compare against the same string that kind
         * checks.
         */
        fun getFreebieType() = FREEBIE_TYPE

        /**
         * Every freebie entry gets id 0 and an amount of 1. availableToBuy starts true whatever
         * freebie.claimed holds.
         */
        fun fromFreebie(freebie: Freebie): ShopItem {
            // The freebie type string is what makes kind FREEBIE; price and product id
            // stay null.
            return ShopItem(
                id = 0,
                name = freebie.rewardBox.name,
                description = "",
                type = getFreebieType(),
                itemCurrency = null,
                itemRewardBoxAmount = 1,
                itemRewardBox = freebie.rewardBox,
                place = "",
                internalPrice = null,
                googleProductId = null,
                image = freebie.rewardBox.closedImage,
                backgroundImage = null,
                popular = false,
                promoCard = false,
                discount = 0,
                itemSeasonId = null,
                itemEggSeasonId = null,
                availableToBuy = true,
                discountUntilTimestamp = null
            ).apply {
                // freebie is a body property, so it can only be set after construction, and data
                // class equals, hashCode and copy ignore it.
                this.freebie = freebie
            }
        }
    }

    enum class ItemKind {
        PREMIUM_PASS,
        GEMS, BOXES, ENERGY, LUCK, FREEBIE, EGG, FOOD, UNSUPPORTED
    }

    var freebie: Freebie? = null
    /**
     * Stays null until a caller assigns billing product details.
     */
    var purchase: ProductDetails? = null

    /**
     * Order decides ties. A freebie also has itemRewardBox set, but the type check comes first, so
     * it is FREEBIE, not BOXES. Any item with itemSeasonId is PREMIUM_PASS before anything else is
     * checked.
     */
    val kind: ItemKind
        get() = when {
            itemSeasonId != null -> ItemKind.PREMIUM_PASS
            type == FREEBIE_TYPE -> ItemKind.FREEBIE
            itemRewardBox != null -> ItemKind.BOXES
            itemEggSeasonId != null -> ItemKind.EGG
            // This branch is reached only when no season, freebie type, reward box or egg season
            // applies. GMEE, UNKNOWN and any other token type all give UNSUPPORTED.
            itemCurrency != null -> {
                when (itemCurrency.tokenType) {
                    TokenType.GEM -> ItemKind.GEMS
                    TokenType.LUCK -> ItemKind.LUCK
                    TokenType.FOOD -> ItemKind.FOOD
                    TokenType.ENERGY -> ItemKind.ENERGY
                    TokenType.GMEE -> ItemKind.UNSUPPORTED
                    TokenType.UNKNOWN -> ItemKind.UNSUPPORTED
                    else -> ItemKind.UNSUPPORTED
                }
            }
            else -> ItemKind.UNSUPPORTED
        }

    /**
     * These are exact, case-sensitive matches, so a freebie entry is neither external nor
     * internal.
     */
    val isExternal: Boolean get() = (type == "external")
    val isInternal: Boolean get() = (type == "internal")

    /** What the shop row's binding (layout_item_in_shop_row) loads: the item's image into its three icons, its background into the fourth. */
    val levelIcon: String get() = image
    /**
     * Recomputed on every read, and null whenever backgroundImage is, as for every fromFreebie
     * entry.
     */
    val arrowIcon: String? get() = backgroundImage
}
