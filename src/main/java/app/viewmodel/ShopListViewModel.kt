/*
 * Sorts the loaded shop products into per-category lists and flattens them into one list of view
 * types for the shop screen. When the parent signals that products are loaded, onProductsLoaded
 * splits shopItems by kind, and buildShopItems then arranges the promo row and the sections in an
 * order taken from remote config. While building, it records the index where several sections
 * start, and those indices are exposed through the getters. A comma-separated list of promo item
 * ids, read once at construction, decides which boxes go to the promo row and are kept out of the
 * regular grids.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.image.AppConfig2
import app.image.AppPrefs
import app.image.LogEventProvider
import app.image.RemoteConfigHelper
import app.list.viewtype.SpaceViewType
import com.syvaza.arc8.android.app.model.currency.Token
import app.repository.UserRepository
import app.shop.ShopItem
import app.shop.ShopItem.ItemKind.BOXES
import app.shop.ShopItem.ItemKind.EGG
import app.shop.ShopItem.ItemKind.ENERGY
import app.shop.ShopItem.ItemKind.FOOD
import app.shop.ShopItem.ItemKind.GEMS
import app.shop.ShopItem.ItemKind.LUCK
import app.shop.ShopItem.ItemKind.PREMIUM_PASS
import app.shop.view.ItemInShopBigViewType
import app.shop.view.ItemsInShopViewType
import app.shop.view.PromosViewType
import app.shop.view.SeasonPassViewType
import app.shop.view.ShopTitleViewType
import app.util.ScreenTracker
import app.coroutines.CoroutinesManager
import kotlinx.coroutines.launch

class ShopListViewModel constructor(coroutinesManager: CoroutinesManager,
                                 usersRepo: UserRepository,
                                 analyticsProvider: ScreenTracker,
                                 logEventProvider: LogEventProvider,
                                 prefsProvider: AppPrefs) :
        ShopViewModel(coroutinesManager, usersRepo, analyticsProvider, logEventProvider, prefsProvider),
        ShopViewModel.ProductsLoadedCallback {

    /**
     * Hold the start index of their section in the last built list and are updated only when that
     * section is non-empty, so an empty section leaves the value from an earlier build.
     */
    private var luckStart = 0
    private var packsStart = 0
    private var beastsStart = 0
    private var gemsStart = 0

    private val gems = ArrayList<ShopItem>()
    private val packs = ArrayList<ShopItem>()
    private val energy = ArrayList<ShopItem>()
    private val luck = ArrayList<ShopItem>()
    private val eggs = ArrayList<ShopItem>()
    private val food = ArrayList<ShopItem>()

    private val shopItemsLiveData = MutableLiveData<List<Any>>()

    /**
     * Read once when the view model is created and defaulting to "0"; every piece is later parsed
     * with toInt, so a non-numeric piece such as " 2" throws NumberFormatException.
     */
    private val promoShopItemsIds = RemoteConfigHelper.getRemoteConfigStringOrDefault(
            "app_promo_shop_items_id", "0")

    override fun onProductsLoaded() {
        distributeItems(shopItems)
    }

    /**
     * Clears every category list and selectedItem first, so repeated loads do not duplicate items.
     */
    private fun distributeItems(fetchedItems: ArrayList<ShopItem>) {
        gems.clear()
        packs.clear()
        energy.clear()
        luck.clear()
        eggs.clear()
        food.clear()

        selectedItem = null

        // always show freebie as first
        freebie?.let {
            // Added before the loop so the freebie always leads the packs section.
            val freebie = ShopItem.fromFreebie(it)
            packs.add(freebie)
        }

        fetchedItems.forEach {
            when(it.kind) {
                PREMIUM_PASS -> {
                    // Only one pass is kept; if several arrive, the last one wins.
                    selectedItem = it
                }

                GEMS -> {
                    gems.add(it)
                }

                BOXES -> {
                    // check if regular box or food box
                    var isFoodBox = true
                    val box = it.itemRewardBox
                    if (box != null) {
                        val content = box.content

                        if (content != null) {
                            content.forEach { boxProbability ->
                                if (boxProbability.virtualToken != null) {
                                    val vToken = boxProbability.virtualToken!!

                                    if (vToken.getType() != Token.TokenType.FOOD) {
                                        isFoodBox = false
                                    }
                                }
                            }
                        }
                    }

                    if (isFoodBox) {
                        food.add(it)
                    } else {
                        packs.add(it)
                    }
                }

                ENERGY -> {
                    energy.add(it)
                }

                LUCK -> {
                    luck.add(it)
                }

                EGG -> {
                    eggs.add(it)
                }

                FOOD -> {
                    food.add(it)
                }

                else -> {
                    // unknown category
                }
            }
        }

        // Turns loading off after sorting, whether or not any category received items.
        loadingLiveData.postValue(false)
    }

    // section order comes from remote config
    fun buildShopItems() : List<Any> {
        val shopItems = ArrayList<Any>()
        // Section names not matched below are ignored, and Pass is built without an emptiness
        // check because buildPassSection returns an empty list itself.
        val orderString = RemoteConfigHelper.getRemoteConfigStringOrDefault(
                "app_shop_sections_order",
                "Pass,Beasts,Gems,Packs,Battery,Luck")
        val sections = orderString.split(",")

        // The promo row always comes first, and the section indices are counted after it; with the
        // default order, one promo item and a three-item pass section give beastsStart = 4.
        shopItems.addAll(buildPromoSection())

        try {
            for (section in sections) {
                when (section) {
                    "Pass" -> shopItems.addAll(buildPassSection())

                    "Gems" -> {
                        if (gems.isNotEmpty()) {
                            gemsStart = shopItems.size

                            shopItems.addAll(buildSection(ShopSection.GEMS, gems))
                        }
                    }

                    "Packs" -> {
                        if (packs.isNotEmpty()) {
                            packsStart = shopItems.size
                            shopItems.addAll(buildSection(ShopSection.PACKS, packs))
                        }
                    }

                    "Battery" -> shopItems.addAll(buildSection(ShopSection.BATTERY, energy))

                    "Beasts" -> {
                        if (eggs.isNotEmpty() || food.isNotEmpty()) {
                            beastsStart = shopItems.size

                            // Eggs come before food in the combined section.
                            val foodEggs = ArrayList<ShopItem>()
                            foodEggs.addAll(eggs)
                            foodEggs.addAll(food)

                            shopItems.addAll(buildSection(ShopSection.FOOD, foodEggs))
                        }
                    }

                    "Luck" -> {
                        if (luck.isNotEmpty()) {
                            luckStart = shopItems.size
                            shopItems.addAll(buildSection(ShopSection.LUCK, luck))
                        }
                    }
                }
            }
        } catch (e: java.util.ConcurrentModificationException) {
            e.printStackTrace()
        }

        return shopItems
    }

    private fun buildPassSection(): List<Any> {
        return try {
            val items = ArrayList<Any>()

            // Copies the inherited property into a local so the null check below smart-casts it
            // for SeasonPassViewType.
            val selectedItem = selectedItem

            if (selectedItem != null && !isSeasonPassPurchased) {
                items.add(SpaceViewType(AppConfig2.spaceSmall))

                items.add(ShopTitleViewType(ShopSection.PASS))
            } else {
                return ArrayList()
            }

            items.add(SeasonPassViewType(selectedItem, shopListener))

            items
        } catch (e: Exception) {
            ArrayList()
        }
    }

    private fun buildPromoSection(): List<Any> {
        return try {
            val items = ArrayList<Any>()

            val promoSkus = pickPromoBoxes()

            if (promoSkus.isNotEmpty()) {
                items.add(PromosViewType(promoSkus, shopListener))
            } else {
                // Adds a spacer of 90 in place of the promo row, so the promo section is never
                // empty unless an exception is caught.
                items.add(SpaceViewType(90))
            }

            items
        } catch (e: Exception) {
            ArrayList()
        }
    }

    /**
     * Items flagged promoCard are shown as big cards; other items whose id is in the promo list
     * are left out, so promo boxes are not repeated in the small grid.
     */
    private fun buildSection(shopSection: ShopSection, shopItems: ArrayList<ShopItem>) : ArrayList<Any> {
        val spotlightItems = ArrayList<ShopItem>()
        val regularItems = ArrayList<ShopItem>()
        
        var promoItemsIds = promoShopItemsIds
        var pieces = promoItemsIds.split(",")
        val itemsIds = ArrayList<Int>()

        pieces.forEach {
            val id = it.toInt()
            itemsIds.add(id)
        }

        shopItems.forEach {
            try {
                if (it.promoCard) {
                    spotlightItems.add(it)
                } else {
                    if (!itemsIds.contains(it.id)) {
                        regularItems.add(it)
                    }
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }

        val items = ArrayList<Any>()

        // The check is on the input list, so a section whose items are all spotlight or promo
        // items still gets a title and an empty grid.
        if (shopItems.isNotEmpty()) {
            items.add(SpaceViewType(AppConfig2.spaceSmall))

            items.add(ShopTitleViewType(shopSection))

            // show spotlight (big) items
            spotlightItems.forEach {
                items.add(ItemInShopBigViewType(it, shopListener))
            }

            // show regular (small) items
            val regularShopItemsView = ItemsInShopViewType(regularItems, shopListener)
            items.add(regularShopItemsView)
        }

        return items
    }

    fun pickPromoBoxes() : ArrayList<ShopItem> {
        val skus = ArrayList<ShopItem>()
        // Keeps only BOXES items in the promo list: external ones need a purchase and internal
        // ones need at least one virtual token in their price.
        val idsOfSkusInPromo = promoShopItemsIds.split(",").map { it.toInt() }

        shopItems.forEach {
            if (idsOfSkusInPromo.contains(it.id) && it.kind == BOXES) {
                if (it.isExternal && it.purchase != null) {
                    skus.add(it)
                }

                if (it.isInternal) {
                    val internalPrice = it.internalPrice
                    
                    if (internalPrice?.virtualTokens != null &&
                            internalPrice.virtualTokens!!.isNotEmpty()
                    ) {
                        skus.add(it)
                    }
                }
            }
        }

        // Shuffles the result, so the promo order changes on every build.
        skus.shuffle()

        return skus
    }

    fun getPacksStart() : Int {
        return packsStart
    }

    fun getBeastsStart() : Int {
        return beastsStart
    }

    fun getGemsStart() : Int {
        return gemsStart
    }

    fun getLuckStart() : Int {
        return luckStart
    }

    fun loadShopItems() {
        // Sends the freebie, shop items and season requests as one batch, and the inherited
        // handleBatchResponse handles the result.
        coroutinesManager.scope().launch {
            val requests = ArrayList<Any>()

            requests.add(usersRepo.buildFreebieRequest())
            requests.add(usersRepo.buildShopItemsRequest())
            requests.add(usersRepo.buildSeasonRequest())

            val responses = usersRepo.sendBatchRequests(requests)

            handleBatchResponse(responses)
        }
    }

    /**
     * Section kinds used for the titles; the Beasts section in the order string maps to FOOD.
     */
    enum class ShopSection {
        PASS,
        GEMS,
        PACKS,
        BATTERY,
        LUCK,
        FOOD
    }
}
