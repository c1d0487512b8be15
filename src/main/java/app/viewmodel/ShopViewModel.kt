/*
 * Drives the shop screen's data by sending purchase, freebie-claim and shop-item requests to
 * UserRepository in batches on the IO scope. Each batch result is routed by its response id to a
 * handler. The shop items that come back are filtered, then matched with Play Billing product
 * details through the billing interface, after which the products-loaded callback fires. Play
 * Billing purchases that arrive through the BillingCallback overrides are sent back to the server
 * for verification, tagged with the current place. setShopListeners has to run first so that
 * billing queries and UI callbacks have targets; UI callbacks are posted on the main scope.
 */
package app.viewmodel

import android.text.TextUtils
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import remote.api.ApiResult
import com.syvaza.android.remote.request.shop.VerifyPurchaseRequest
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.season.GetSeasonResponse
import com.syvaza.android.remote.response.shop.BuyItemResponse
import com.syvaza.android.remote.response.shop.FreebieResponse
import com.syvaza.android.remote.response.shop.GetShopItemsResponse
import com.syvaza.arc8.android.app.App
import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.image.AppsFlyerEvents
import app.image.LogEventProvider
import app.image.RemoteMapper
import app.image.SeasonStore
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.model.season.Season
import app.repository.UserRepository
import app.shop.Freebie
import app.shop.ShopItem
import app.shop.view.ItemInShopViewType.ShopItemCallback
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import app.util.ScreenTracker
import kotlinx.coroutines.launch

abstract class ShopViewModel(val coroutinesManager: CoroutinesManager, val usersRepo: UserRepository, val analyticsProvider: ScreenTracker, val logEventProvider: LogEventProvider, val prefsProvider: AppPrefs) : BaseViewModel(), MainActivityTabBar.BillingCallback {
    /**
     * Reset to null on every freebie-information response and filled only when that response
     * succeeds and carries a freebie.
     */
    var freebie: Freebie? = null
        private set
    var season: Season? = null
        private set
    var shopListener: ShopItemCallback? = null
        private set
    var selectedItem: ShopItem? = null

    var billingInterface: MainActivityTabBar.BillingInterface? = null
        private set
    /**
     * Notified once product details have been attached to shopItems, including the case where
     * there was nothing to query.
     */
    private var googleInAppCallback: ProductsLoadedCallback? = null
    /**
     * Taken from the result of a successful buy, claim or verify response.
     */
    var newMonsterId: Int? = null

    var isSeasonPassPurchased: Boolean = false
        private set

    /**
     * Token of the first purchase in the verification now in progress; an empty string means none
     * is pending.
     */
    var purchaseToken: String = ""

    /**
     * Replaced by requestProductDetails, so product details are attached to the most recently
     * requested list.
     */
    var shopItems: ArrayList<ShopItem> = ArrayList<ShopItem>()

    /**
     * Sent with each verification request and mapped to an analytics label by getPlaceName.
     */
    var place: String = VerifyPurchaseRequest.PLACE_SHOP_DEFAULT

    interface ProductsLoadedCallback {
        fun onProductsLoaded()
    }

    /**
     * Must be called before shop items load; otherwise billingInterface is null and the product
     * queries are skipped.
     */
    fun setShopListeners(shopListener: ShopItemCallback, billingInterface: MainActivityTabBar.BillingInterface, googleInAppCallback: ProductsLoadedCallback) {
        this.shopListener = shopListener
        this.billingInterface = billingInterface
        this.googleInAppCallback = googleInAppCallback
    }

    /**
     * Only the first purchase's token is checked for duplicates. An empty list leaves
     * purchaseToken unchanged and still sends an empty batch.
     */
    fun verifyPurchases(purchases: List<Purchase>, place: String) {
        if (!purchases.isEmpty()) {
            // the same purchase is already being verified
            if (purchaseToken == purchases.get(0).purchaseToken) {
                return
            }
            purchaseToken = purchases.get(0).purchaseToken
        }
        coroutinesManager.ioScope.launch {
            val body = ArrayList<Any>()

            for (p in purchases) {
                // A purchase whose request cannot be built is logged and left out, so the rest of
                // the batch is still sent.
                try {
                    val id = p.products.get(0)
                    val purchaseToken = p.purchaseToken
                    body.add(usersRepo
                            .buildVerifyPurchaseRequest(id, purchaseToken, place))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            val result = usersRepo
                    .sendBatchRequests(body)

            handleBatchResponse(result)
        }
    }

    /**
     * A shop item with a freebie becomes a claim request, and any other item becomes a buy
     * request. A shop-items request is always appended so the same batch also refreshes the list.
     */
    fun loadItem(shopItem: ShopItem) {
        coroutinesManager!!.ioScope.launch {
            val body = ArrayList<Any>()

            if (shopItem.freebie != null) {
                body.add(usersRepo!!
                        .buildClaimFreebieRequest())
            } else {
                body.add(usersRepo!!
                        .buildBuyItemRequest(shopItem.id))
                // Tracked only on the paid path, and before the server has answered.
                AppsFlyerEvents.trackShopPurchase(App.appContext)
            }

            body.add(usersRepo!!
                    .buildShopItemsRequest())

            val result = usersRepo!!
                    .sendBatchRequests(body)

            handleBatchResponse(result)
        }
    }

    /**
     * Runs each detail against shopItems, then tells the UI the products are ready.
     */
    override fun onProductDetails(productDetails: MutableList<ProductDetails>) {
        productDetails.forEach { details ->
            attachProductDetails(details, shopItems)
        }

        if (googleInAppCallback != null) {
            googleInAppCallback!!.onProductsLoaded()
        }
    }

    /**
     * Verifies whatever list the billing client reports, without checking billingResult; a null
     * list does nothing.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        if (list != null) {
            verifyPurchases(list, place)
        }
    }

    override fun onPurchasesReceived(purchasesList: List<Purchase>) {
        val unverifiedPurchases = ArrayList<Purchase>()

        for (purchase in purchasesList) {
            // Only purchases not yet acknowledged are sent for verification.
            if (!purchase.isAcknowledged) {
                unverifiedPurchases.add(purchase)
            }
        }

        // The list is passed on even when it is empty.
        verifyPurchases(unverifiedPurchases, place)
    }

    /**
     * The return inside forEach leaves the whole method, so only the first item with a matching
     * product id gets the details. A null details value matches items whose googleProductId is
     * null.
     */
    fun attachProductDetails(details: ProductDetails?, shopItems: ArrayList<ShopItem>) {
        shopItems.forEach { item ->
            if (item.googleProductId == details?.productId) {
                item.purchase = details
                return
            }
        }
    }

    /**
     * Only items with a non-empty googleProductId are queried as one-time "inapp" products.
     */
    fun requestProductDetails(items: ArrayList<ShopItem>) {
        val params = ArrayList<QueryProductDetailsParams.Product>()

        items.forEach { item ->
            if (!TextUtils.isEmpty(item.googleProductId)) {
                params.add(
                        QueryProductDetailsParams.Product.newBuilder().setProductId(item.googleProductId!!)
                                .setProductType("inapp")
                                .build()
                )
            }

        }

        shopItems = items
        if (params.isNotEmpty()) {
            billingInterface?.queryProductDetails(params, this)
            billingInterface?.queryPurchases(this)
        } else {
            onProductDetails(ArrayList<ProductDetails>())
        }
    }

    /**
     * Collapses the place constants into analytics labels; for example, any of the three
     * play-screen places gives "play_screen", and an unknown place falls back to "shop".
     */
    fun getPlaceName(): String =
        when (place) {
            VerifyPurchaseRequest.PLACE_SEASON_PROGRESS -> "season_progress"
            VerifyPurchaseRequest.PLACE_PLAY_SCREEN_ICON,
            VerifyPurchaseRequest.PLACE_PLAY_SCREEN_POPUP,
            VerifyPurchaseRequest.PLACE_PLAY_SCREEN_PIGGY -> "play_screen"
            VerifyPurchaseRequest.PLACE_SHOP_DEFAULT,
            VerifyPurchaseRequest.PLACE_SHOP_PROMO_CARD -> "shop"
            else -> "shop"
        }

    /**
     * The casts are driven by the response id: a verify, claim or buy result is treated as
     * BuyItemResponse. When data is null, the result's message is used as the key, and keys that
     * are not listed are ignored.
     */
    @Suppress("UNCHECKED_CAST")
    fun handleBatchResponse(batchResponse: ArrayList<ApiResult<*>>) {
        for (result in batchResponse) {
            when ((result.data as BaseResponse?)?.id ?: result.message) {
                "shop.verifyPurchase" -> handleBuyItemResponse(result as ApiResult<BuyItemResponse>)
                "shop.getItems" -> handleShopItemsResponse(result as ApiResult<GetShopItemsResponse>)
                "dailyFreebie.claim" -> handleBuyItemResponse(result as ApiResult<BuyItemResponse>)
                "season.get" -> handleSeasonResponse(result as ApiResult<GetSeasonResponse>)
                "dailyFreebie.getInformation" -> handleFreebieResponse(result as ApiResult<FreebieResponse>)
                "shop.buyItem" -> handleBuyItemResponse(result as ApiResult<BuyItemResponse>)
            }
        }
    }

    private fun handleBuyItemResponse(result: ApiResult<BuyItemResponse>) {
        // Clearing the token on success or failure lets the same purchase be verified again later.
        purchaseToken = ""
        if (result.status == ApiResult.Status.SUCCESS) {
            updateVirtualTokens(RemoteMapper.toVirtualTokens(result.data?.result?.getVirtualTokensFun()) ?: ArrayList())
            newMonsterId = result.data?.result?.newMonsterId
        } else {
            coroutinesManager.mainScope.launch {
                // Error code 1121 dismisses the shop; any other failure scrolls it to the top.
                // Both calls run on the main scope.
                if (result.code != null && result.code == 1121) {
                    if (shopListener != null) {
                        shopListener!!.onDismissed()
                    }
                } else {
                    if (shopListener != null) {
                        shopListener!!.onScrollToTop()
                    }
                }
            }
        }

    }

    /**
     * Called from the IO coroutine, so the listener call is posted to the main scope.
     */
    private fun updateVirtualTokens(virtualTokens: ArrayList<VirtualToken>) {
        coroutinesManager.mainScope.launch {
            shopListener?.onItemsUpdated(virtualTokens)
        }
    }

    private fun handleShopItemsResponse(result: ApiResult<GetShopItemsResponse>) {
        if (result.status == ApiResult.Status.SUCCESS) {
            val items = ArrayList<ShopItem>()
            val shopItems = RemoteMapper.toShopItems(result.data!!.result!!.shopItems)
            val isSeasonPassPurchased = result.data!!.result!!.seasonPassPurchased

            // An item is kept if it is internal and has an internal price, or if it is external
            // and has a Play product id.
            for (item in shopItems) {
                if (item.isInternal && item.internalPrice != null) {
                    items.add(item)
                }

                if (item.isExternal && !TextUtils.isEmpty(item.googleProductId)) {
                    items.add(item)
                }
            }

            this.isSeasonPassPurchased = isSeasonPassPurchased
            // This runs on the IO coroutine, so the billing queries start from there.
            requestProductDetails(items)
        }
    }

    private fun handleFreebieResponse(result: ApiResult<FreebieResponse>) {
        freebie = null
        if (result.status == ApiResult.Status.SUCCESS) {
            val apiFreebie = result.data?.result?.freebie
            if (apiFreebie != null) {
                freebie = RemoteMapper.toFreebie(apiFreebie)
            }
        }
    }

    fun handleSeasonResponse(result: ApiResult<GetSeasonResponse>) {
        if (result.status == ApiResult.Status.SUCCESS) {
            // Also persisted through SeasonStore with the app context so it can be read elsewhere.
            season = RemoteMapper.toSeason(result.data!!.result!!.season)
            SeasonStore.saveSeason(App.appContext, season!!)
        }
    }
}
