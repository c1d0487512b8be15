/*
 * Drives a season screen by sending batched requests through UserRepository and routing each
 * response, by its id, to a handler that maps it and stores the result in a field or LiveData.
 * refresh loads the season, the progress and the level rewards, and levelItems turns those into
 * view rows, so rows exist only after a successful progress response. Store purchases and in-app
 * buys are sent as verify or buy requests, and handleBuyItem notifies the shop listener and then
 * calls refresh. Reward claims post the updated currency and also call refresh, and both listeners
 * must be set before the responses they serve arrive.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.syvaza.android.remote.request.shop.VerifyPurchaseRequest
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.season.GetLevelsSeasonProgressResponse
import com.syvaza.android.remote.response.season.GetSeasonProgressResponse
import com.syvaza.android.remote.response.season.GetSeasonResponse
import com.syvaza.android.remote.response.shop.GetShopItemsResponse
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.season.Season
import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.image.AppsFlyerEvents
import app.image.LogEventProvider
import app.image.RemoteMapper
import app.image.SeasonStore
import app.repository.UserRepository
import app.season.model.LevelReward
import app.season.model.SeasonPass
import app.season.model.SeasonProgress
import app.shop.ShopItem
import norvevo.LevelSeasonProgressViewType
import app.shop.view.ItemInShopViewType
import kotlinx.coroutines.launch
import remote.api.ApiResult

class SeasonViewModel(
    private val coroutinesManager: CoroutinesManager,
    val usersRepo: UserRepository,
    val logEventProvider: LogEventProvider,
    val prefsProvider: AppPrefs
) : BaseViewModel() {
    /**
     * Written only by handleSeason, which also persists it through SeasonStore.
     */
    var season: Season? = null
        private set

    /**
     * Replaced as a whole on each successful levels response, and levelItems writes into the
     * progress field of these same objects.
     */
    private var levelRewards = ArrayList<LevelReward>()
    var seasonProgress: SeasonProgress? = null
        private set
    var seasonPass: SeasonPass? = null
        private set
    val premiumPassItem = MutableLiveData<ShopItem>()
    val currency = MutableLiveData<Currency>()
    private var modelListener: LevelSeasonProgressViewType.Callback? = null
    private var shopListener: ItemInShopViewType.ShopItemCallback? = null
    /**
     * Holds the token of the first purchase in the latest onPurchasesChanged call, and
     * handleBuyItem clears it whatever the outcome, so the same token can be sent again after a
     * response.
     */
    private var purchaseToken = ""

    init {
        logEventProvider.logSeasonScreenShown()
    }

    /**
     * Rebuilt on every read and empty while seasonProgress is null. The level and percent passed
     * to each row come from the overall progress and are the same for every index.
     */
    val levelItems: List<LevelSeasonProgressViewType>
        get() {
            val progress = seasonProgress ?: return emptyList()
            val items = ArrayList<LevelSeasonProgressViewType>()
            // Holds the previous row's winsToFinish. For winsToFinish values 3, 7 and 12, rows 1
            // and 2 get progress 4 and 5, and row 0 keeps its mapped value.
            var lastLevel = 0
            for (index in levelRewards.indices) {
                // every level after the first gets the wins needed since the previous level
                if (index > 0) {
                    levelRewards[index].progress = levelRewards[index].winsToFinish - lastLevel
                }
                lastLevel = levelRewards[index].winsToFinish
                val level = progress.lastReachedLevel
                val wins = progress.wins - progress.winsFrom
                val winsTo = progress.winsTo - progress.winsFrom
                // For wins 15, winsFrom 10 and winsTo 20, this gives 5 / 10 * 100 = 50.
                val percent = wins.toFloat() / winsTo * 100f
                items.add(
                    LevelSeasonProgressViewType(
                        levelRewards[index],
                        modelListener,
                        index == 0,
                        index == levelRewards.size - 1,
                        seasonPass?.isPurchased ?: false,
                        level,
                        percent.toInt()
                    )
                )
            }
            return items
        }

    /**
     * On success, replaces both the pass and the rewards. Any other status keeps the previous
     * values, and a null result throws at the non-null assertion.
     */
    private fun handleLevels(response: ApiResult<*>) {
        when (response.status) {
            ApiResult.Status.SUCCESS -> {
                seasonPass = RemoteMapper.toSeasonPass((response.data as GetLevelsSeasonProgressResponse).result!!.seasonPass)
                levelRewards =
                    RemoteMapper.toLevelRewards((response.data as GetLevelsSeasonProgressResponse).result!!.levelRewards)
            }
            ApiResult.Status.ERROR -> {

            }
            ApiResult.Status.LOADING -> {

            }
            ApiResult.Status.CANCEL -> {
            }
        }
    }

    private fun handleBuyItem(response: ApiResult<*>) {
        // Cleared before the status is checked, so a failed verify does not block a retry with the
        // same token.
        purchaseToken = ""
        when (response.status) {
            ApiResult.Status.SUCCESS -> {
                // Responses are handled off the main thread, so the listener is called on the main scope.
                coroutinesManager.mainScope.launch {
                    shopListener?.onItemsUpdated(null)
                }
                // Reloads the season, progress and levels so that the rows reflect the new pass
                // state.
                refresh()
            }
            else -> {
                // A response code of 1121 goes to onPurchaseFailed, and every other non-success
                // status, including LOADING and CANCEL, goes to onError.
                if (response.code == 1121) {
                    shopListener?.onPurchaseFailed()
                } else {
                    shopListener?.onError()
                }
            }
        }
    }

    /**
     * Handles responses in list order. A response with null data or an unlisted id is skipped, and
     * both buy and verify responses share handleBuyItem.
     */
    private fun dispatchResponses(responses: ArrayList<ApiResult<*>>) {
        for (response in responses) {
            when ((response.data as BaseResponse?)?.id) {
                "seasonProgress.getInformation" -> {
                    handleSeasonProgress(response)
                }
                "seasonProgress.getLevels" -> {
                    handleLevels(response)
                }
                "season.get" -> {
                    handleSeason(response)
                }
                "shop.buyItem" -> {
                    handleBuyItem(response)
                }
                "shop.verifyPurchase" -> {
                    handleBuyItem(response)
                }
                "shop.getItems" -> {
                    handleShopItems(response)
                }
            }
        }
    }

    private fun handleSeason(response: ApiResult<*>) {
        when (response.status) {
            ApiResult.Status.SUCCESS -> {
                // A null result throws here, before anything is saved.
                season = RemoteMapper.toSeason((response.data as GetSeasonResponse).result!!.season)
                SeasonStore.saveSeason(App.appContext, season!!)
            }
            ApiResult.Status.ERROR -> {

            }
            ApiResult.Status.LOADING -> {

            }
            ApiResult.Status.CANCEL -> {
            }
        }
    }

    private fun handleSeasonProgress(response: ApiResult<*>) {
        when (response.status) {
            ApiResult.Status.SUCCESS -> {
                // Only success changes seasonProgress, so levelItems keeps showing the last good
                // progress after an error.
                seasonProgress = RemoteMapper.toSeasonProgress((response.data as GetSeasonProgressResponse).result!!.progress)
            }
            ApiResult.Status.ERROR -> {

            }
            ApiResult.Status.LOADING -> {

            }
            ApiResult.Status.CANCEL -> {
            }
        }
    }

    private fun handleShopItems(response: ApiResult<*>) {
        when (response.status) {
            ApiResult.Status.SUCCESS -> {
                // Every PREMIUM_PASS item is posted. Because postValue may merge posts that arrive
                // before the main thread runs, an observer may see only the last one.
                val items = RemoteMapper.toShopItems((response.data as GetShopItemsResponse).result!!.shopItems)

                for (item in items) {
                    if (item.kind == ShopItem.ItemKind.PREMIUM_PASS) {
                        premiumPassItem.postValue(item)
                    }
                }
            }
            ApiResult.Status.ERROR -> {
            }
            ApiResult.Status.LOADING -> {
            }
            ApiResult.Status.CANCEL -> {
            }
        }
    }

    fun setShopListener(shopListener: ItemInShopViewType.ShopItemCallback) {
        this.shopListener = shopListener
    }

    /**
     * The duplicate check looks only at the first purchase. An empty list skips the check and
     * still sends an empty batch.
     */
    fun onPurchasesChanged(purchases: List<Purchase>) {
        // a purchase whose token is already being verified is not sent again
        if (purchases.isNotEmpty()) {
            if (purchaseToken == purchases[0].purchaseToken) {
                return
            }
            purchaseToken = purchases[0].purchaseToken
        }
        coroutinesManager.scope().launch {
            val list = ArrayList<Any>()

            // Each request uses the first product of its purchase. A purchase whose request fails
            // to build is printed and skipped, and the rest are still sent.
            for (purchase in purchases) {
                try {
                    list.add(
                        usersRepo.buildVerifyPurchaseRequest(purchase.products[0],
                            purchase.purchaseToken,
                            VerifyPurchaseRequest.PLACE_SEASON_PROGRESS))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            dispatchResponses(usersRepo.sendBatchRequests(list))
        }
    }

    fun buyShopItem(shopItem: ShopItem) {
        coroutinesManager.scope().launch {
            val list = arrayListOf(usersRepo.buildBuyItemRequest(shopItem.id))
            // Tracked before the request is sent, so the event is recorded even if the buy later
            // fails.
            AppsFlyerEvents.trackShopPurchase(App.appContext)
            dispatchResponses(usersRepo.sendBatchRequests(list))
        }
    }

    /**
     * The flag picks both the reward tier checked for a box and the tier string sent with the
     * claim.
     */
    fun purchaseReward(model: LevelReward, standard: Boolean) {
        val reward = if (standard) {
            model.standardReward
        } else {
            model.premiumReward
        }

        coroutinesManager.scope().launch {
            val result =
                usersRepo.claimSeasonProgress(model.level, if (standard) "standard" else "premium")
            if (result.status == ApiResult.Status.SUCCESS) {
                // Currency is posted only when the claimed reward has a box and the tokens map to
                // a non-null value.
                if (reward.rewardBox != null) {
                    val tokens =
                        RemoteMapper.toVirtualTokens(result.data?.result?.getVirtualTokensFun())

                    tokens?.let {
                        currency.postValue(Currency.ofVirtualTokens(it))
                    }
                }
                // Runs only on a successful claim. A failed claim leaves the state untouched and
                // reports nothing.
                refresh()
                AppsFlyerEvents.trackSeasonProgress(App.appContext, model.level)
                logEventProvider.logSeasonRewardClaimed()
            }
        }
    }

    /**
     * Requests only the shop items, whose handler publishes the premium pass item.
     */
    fun loadSeasonProgress() {
        coroutinesManager.scope().launch {
            val list = arrayListOf(usersRepo.buildShopItemsRequest())
            dispatchResponses(usersRepo.sendBatchRequests(list))
        }
    }

    fun refresh() {
        // The three requests go in one batch, and loadingLiveData becomes false only after every
        // response has been dispatched.
        coroutinesManager.scope().launch {
            val list = arrayListOf(
                usersRepo.buildSeasonRequest(),
                usersRepo.buildSeasonProgressRequest(),
                usersRepo.buildLevelsSeasonProgressRequest()
            )
            dispatchResponses(usersRepo.sendBatchRequests(list))
            loadingLiveData.postValue(false)
        }
    }

    /**
     * Rows capture the listener when levelItems builds them, so rows built earlier keep the
     * previous listener.
     */
    fun setModelListener(listener: LevelSeasonProgressViewType.Callback?) {
        modelListener = listener
    }


}
