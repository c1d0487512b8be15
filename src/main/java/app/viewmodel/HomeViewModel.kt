/*
 * Holds the home screen's state and refreshes it from the server in one batched call. refreshData
 * builds the request list on the IO scope and sends it through usersRepo.sendBatchRequests.
 * dispatchResponses then routes each result, by the id in its response body, to a handler that
 * replaces the matching field. Only after dispatch does it query Play Billing product details for
 * shop items that still lack them, and then it posts false to loadingLiveData. Purchase outcomes
 * reach shopListener on the main scope, but the referral listener is called directly from the IO
 * coroutine. The shop list, purchase token and billing connection are inherited from
 * ShopViewModel.
 */
package app.viewmodel

import android.text.TextUtils
import app.cache.RemotePrefs
import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.image.DateUtils
import app.image.LogEventProvider
import app.image.RemoteConfigHelper
import app.image.RemoteMapper.Converters.toGames
import app.image.RemoteMapper.Converters.toLeagues
import app.image.RemoteMapper.Converters.toMonster
import app.image.RemoteMapper.Converters.toPartnerPromotions
import app.image.RemoteMapper.Converters.toBribe
import app.image.RemoteMapper.Converters.toReferralTiers
import app.image.RemoteMapper.Converters.toSeasonProgress
import app.image.RemoteMapper.Converters.toShopItems
import app.image.RemoteMapper.Converters.toStreakInfo
import app.image.RemoteMapper.Converters.toTournaments
import app.image.RemoteMapper.Converters.toVirtualTokens
import app.image.SeasonStore
import app.items.RewardOffer
import league.League
import app.repository.GBotsRepository
import app.repository.GameCacheViewModel
import app.repository.TournamentRepository
import app.repository.UserRepository
import app.season.model.SeasonProgress
import app.shop.ShopItem
import app.util.ScreenTracker
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.user.GetAssetsRequest
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.game.AllGamesResponse
import com.syvaza.android.remote.response.league.GetJoinedLeagueResponse
import com.syvaza.android.remote.response.monster.MonsterResponse
import com.syvaza.android.remote.response.season.GetSeasonProgressResponse
import com.syvaza.android.remote.response.season.GetSeasonResponse
import com.syvaza.android.remote.response.shop.BuyItemResponse
import com.syvaza.android.remote.response.shop.GetShopItemsResponse
import com.syvaza.android.remote.response.tournament.AllTournamentsResponse
import com.syvaza.android.remote.response.user.GetAllPartnerPromotionsResponse
import com.syvaza.android.remote.response.user.GetAssetsResponse
import com.syvaza.android.remote.response.user.GetPiggyBankInformationResponse
import com.syvaza.android.remote.response.user.GetReferralInfoResponse
import com.syvaza.android.remote.response.user.GetStreakInfoResponse
import com.syvaza.android.remote.response.user.UnreadActivityCountResponse
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.model.common.PartnerPromotion
import com.syvaza.arc8.android.app.model.common.ReferralTier
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.model.tournament.Tournament
import com.syvaza.arc8.android.app.model.user.StreakInfo
import java.util.ConcurrentModificationException
import kotlinx.coroutines.launch
import remote.api.ApiResult

/**
 * Repositories are injected, and the ones passed without val are forwarded to ShopViewModel. The
 * code below still uses usersRepo, prefsProvider, analyticsProvider, logEventProvider and
 * coroutinesManager, so the superclass must expose them.
 */
class HomeViewModel(
    coroutinesManager: CoroutinesManager,
    val gamesRepo: GameCacheViewModel,
    private val gBotsRepo: GBotsRepository,
    usersRepo: UserRepository,
    val tournamentsRepo: TournamentRepository,
    prefsProvider: AppPrefs,
    analyticsProvider: ScreenTracker,
    logEventProvider: LogEventProvider) :

    ShopViewModel(
        coroutinesManager,
       usersRepo,
    analyticsProvider,
   logEventProvider,
    prefsProvider) {

    /**
     * Set by onStreakInfoLoaded when no energy is left but the streak has wins, and cleared on any
     * other successful streak load.
     */
    var isStreakPending = false
        private set

    /**
     * Starts from a default value, so readers never see null even before the first streak response
     * arrives.
     */
    var streakInfo: StreakInfo = StreakInfo.createDefault()
        private set
    /**
     * Only replaced when a response carries a monster, so a response without one keeps the
     * previous value.
     */
    var monster: Monster? = null
        private set

    var selectedGame: Game? = null
        private set

    /**
     * Replaced wholesale on each successful league load, in server order; getJoinedLeague and
     * getUnjoinedLeague return the first match.
     */
    var leagues = ArrayList<League>()
        private set

    var virtualTokens = ArrayList<VirtualToken>()
        private set
    /**
     * Read only to decide the RemotePrefs flag written in onUnreadActivityLoaded.
     */
    private var unreadActivityCount = 0
    /**
     * Reset to 0 before each unread-activity load, so a failed request leaves 0 rather than a
     * stale count.
     */
    var unclaimedActivityCount = 0
        private set
    var seasonProgress: SeasonProgress? = null
        private set
    var isClaimAvailable = false
        private set
    private var pendingItems = ArrayList<ShopItem>()
    /**
     * Joined tournaments followed by active ones, sorted so the one ending soonest comes first;
     * findTournamentByGameId relies on that order.
     */
    private var tournaments = ArrayList<Tournament>()

    /**
     * May end up as the same list object returned by toGames when every game is shown, rather than
     * a filtered copy.
     */
    var games: ArrayList<Game> = ArrayList()
        private set
    var partnerPromotions = ArrayList<PartnerPromotion>()
        private set

    /**
     * Both id lists are comma-separated integer strings read from remote config once in init, each
     * defaulting to "0".
     */
    private var playIconItemIds: String
    private var playDialogItemIds: String

    var referralTier: ReferralTier? = null
        private set

    var piggyBank: RewardOffer? = null
        private set
    /** The play screen's battery switch (EnergyDialog). */
    var batteryInUse = false
    /**
     * One-way guard: queryProductDetails sets it and nothing in this class clears it, so billing
     * products are queried at most once per instance.
     */
    private var purchasesInProgress = false
    /**
     * A single listener slot; setListenerFor replaces it, and passing null clears it.
     */
    private var listener: HomeListener? = null

    /**
     * onReferralChanged fires after every successful referral-info load, even when the tier list
     * is empty and referralTier is unchanged.
     */
    interface HomeListener {
        fun onReferralChanged()
    }

    init {

        // Config is read only at construction, so later remote-config changes do not affect an
        // existing instance.
        playIconItemIds = RemoteConfigHelper.getRemoteConfigStringOrDefault(
            "app_promo_play_icon_items_id",
            "0")

        playDialogItemIds = RemoteConfigHelper.getRemoteConfigStringOrDefault(
            "app_promo_play_dialog_items_id",
            "0")

    }

    /**
     * Rebuilds games from the server list, filtered by the "app_games_shown" remote-config id
     * list, then restores the previously selected game. A failed response leaves games and
     * selectedGame untouched.
     */
    private fun onGamesLoaded(response: ApiResult<AllGamesResponse>) {

        if (response.status == ApiResult.Status.SUCCESS) {
            try {
                val allGames = toGames((response.data as AllGamesResponse).result!!.games)

                // Cleared before filtering so ids matching in the new list are not appended to the
                // old contents.
                games.clear()

                // Example: "3,7" keeps only games 3 and 7. The default "0" means show everything.
                val allowed =
                    RemoteConfigHelper
                        .getRemoteConfigStringOrDefault("app_games_shown", "0")
                        .split(",")

                val gameIds = ArrayList<Int>()
                // Any entry that is not an integer (for example "3,x") collapses the whole list to
                // [0], which then shows all games.
                try {
                    for (s in allowed) {
                        gameIds.add(s.toInt())
                    }
                } catch (e: java.lang.Exception) {
                    gameIds.clear()
                    gameIds.add(0)
                }

                // A successful split always yields at least one id, so in practice this branch is
                // taken every time.
                if(gameIds.size > 0) {
                    // Show only allowed games …
                    if (gameIds.size ==1 && gameIds[0] == 0) {
                        //show all games
                        games = allGames
                    } else {
                        // show only allowed games
                        for (game in allGames)
                            if (gameIds.contains(game.id)) games.add(game)
                    }
                } else games = allGames
                // If the filter matched nothing (for example ids that no longer exist), all games
                // are shown rather than an empty list.
                if (games.isEmpty()) games = allGames

                analyticsProvider.setGameIds(games)
                // -1 is the "nothing saved" default. It differs from the 0 default used in
                // selectGame.
                var selectedGameId = prefsProvider.getInt(AppPrefs.keySelectedGameId, -1)
                // With a single game, that game is always selected, whatever was saved.
                if (games.size == 1) selectedGameId = games[0].id
                for (game in games) {
                    if (game.id == selectedGameId) {
                        selectGame(game)
                        return
                    }
                }
                // Reached only when the saved id is absent from the shown games, so no game is
                // selected.
                selectedGame = null

            } catch (e: ConcurrentModificationException) {
                e.printStackTrace()
            }



        }


    }


    /**
     * On success, replaces the league list and logs an analytics event for each league marked as
     * joined.
     */
    private fun onLeaguesLoaded(response: ApiResult<GetJoinedLeagueResponse>) {

        if (response.status == ApiResult.Status.SUCCESS) {
            leagues = toLeagues((response.data as GetJoinedLeagueResponse).result!!.leagues)
            leagues.forEach { league -> if (league.isJoined) logEventProvider.logLeague(league.id) }

        }


    }

    /**
     * newMonsterId is overwritten on every successful response, even when it is null, unlike
     * monster.
     */
    private fun onMonsterLoaded(response: ApiResult<MonsterResponse>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            val result = (response.data as MonsterResponse).result!!
            if (result.monster != null) {
                monster = toMonster(result.monster!!)
            }
            newMonsterId = result.newMonsterId
        }
    }

    /**
     * The current piggy bank is cleared first, so a failed response or one without a piggy bank
     * leaves piggyBank null.
     */
    private fun onPiggyBankLoaded(response: ApiResult<GetPiggyBankInformationResponse>) {


        val old = piggyBank
        val oldProvider = old?.provider

        piggyBank = null
        if (response.status == ApiResult.Status.SUCCESS) {
            val remotePiggyBank = response.data?.result?.piggyBank

            if (remotePiggyBank === null)
                return

            piggyBank = toBribe((response.data as GetPiggyBankInformationResponse).result!!.piggyBank!!)
            // If the previous offer had already received billing ProductDetails for the same
            // Google product id, the old provider is kept. This means the fetched purchase details
            // survive a refresh; queryProductDetails runs at most once and would not fetch them
            // again.
            if(oldProvider?.purchase != null){
                if(oldProvider.googleProductId == piggyBank?.provider?.googleProductId){
                    piggyBank!!.provider = oldProvider
                }
            }

        }


    }


    /**
     * Keeps only promotions that are live right now. The list is cleared up front, so a failed
     * load empties it.
     */
    private fun onPartnerPromotionsLoaded(response: ApiResult<GetAllPartnerPromotionsResponse>) {

        partnerPromotions.clear()

        if (response.status === ApiResult.Status.SUCCESS) {
            val promotions = toPartnerPromotions((response.data as GetAllPartnerPromotionsResponse).result!!.partnerPromotions)

            for (promotion in promotions) {
                val startTime = promotion.startTimestamp
                val endTime = promotion.endTimestamp

                // Start remaining < 0 means the start is already past, and end remaining > 0 means
                // the end is still ahead. Example: start 1h ago and end in 2h is kept; start in
                // 5min is dropped.
                if (DateUtils.getRemainingMillis(startTime) < 0 && DateUtils.getRemainingMillis(endTime) > 0) {
                    partnerPromotions.add(promotion)
                }
            }
        }

    }


    /**
     * Takes the first referral tier returned. An empty list keeps the previous referralTier.
     */
    private fun onReferralInfoLoaded(response: ApiResult<GetReferralInfoResponse>) {

        if (response.status === ApiResult.Status.SUCCESS) {
            val tiers = toReferralTiers((response.data as GetReferralInfoResponse).result!!.referralTiers)

            if (tiers.isNotEmpty()) {
                referralTier = tiers[0]
            }

            // Called from the IO coroutine that ran dispatchResponses, not on the main scope.
            listener?.onReferralChanged()
        }

    }

    /**
     * Runs handlers in the order of responseList, which sendBatchRequests returns for the batch.
     * Each response is matched by the id field of its BaseResponse data; a null body gives a null
     * id and falls through to the else branch. The casts are unchecked and trust that the id
     * matches the payload type.
     */
    private suspend fun dispatchResponses(responseList: ArrayList<ApiResult<*>>) {


        for(response in responseList) {
            val id = (response.data as BaseResponse?)?.id
            var callbackInvoked = false
            when (id) {
                "game.getAll" -> {
                    onGamesLoaded(response as ApiResult<AllGamesResponse>)
                    callbackInvoked = true
                }
                "league.getJoined" -> {
                    onLeaguesLoaded(response as ApiResult<GetJoinedLeagueResponse>)
                    callbackInvoked = true
                }
                "monster.get" -> {
                    onMonsterLoaded(response as ApiResult<MonsterResponse>)
                    callbackInvoked = true
                }
                "shop.getItems" -> {
                    handleShopItemsResponse(response as ApiResult<GetShopItemsResponse>)
                    callbackInvoked = true
                }
                "shop.verifyPurchase" -> {
                    handleBuyItemResponse(response as ApiResult<BuyItemResponse>)
                    callbackInvoked = true
                }
                "shop.buyItem" -> {
                    handleBuyItemResponse(response as ApiResult<BuyItemResponse>)
                    callbackInvoked = true
                }
                "user.getAssets" -> {
                    onAssetsLoaded(response as ApiResult<GetAssetsResponse>)
                    callbackInvoked = true
                }
                "piggyBank.getInformation" -> {
                    onPiggyBankLoaded(response as ApiResult<GetPiggyBankInformationResponse>)
                    callbackInvoked = true

                }
                "tournament.getAll" -> {
                    onTournamentsLoaded(response as ApiResult<AllTournamentsResponse>)
                    callbackInvoked = true
                }
                "user.getUnreadActivityCount" -> {
                    onUnreadActivityLoaded(response as ApiResult<UnreadActivityCountResponse>)
                    callbackInvoked = true
                }
                "season.get" -> {
                    handleSeasonResponse(response as ApiResult<GetSeasonResponse>)
                    callbackInvoked = true
                }
                "seasonProgress.getInformation" -> {
                    onSeasonProgressLoaded(response as ApiResult<GetSeasonProgressResponse>)
                    callbackInvoked = true
                }
                "user.getReferralInformation" -> {
                    onReferralInfoLoaded(response as ApiResult<GetReferralInfoResponse>)
                    callbackInvoked = true

                }
                "partnerPromotion.getAll" -> {
                    onPartnerPromotionsLoaded(response as ApiResult<GetAllPartnerPromotionsResponse>)
                    callbackInvoked = true
                }
                "user.getStreakInformation" -> {
                    onStreakInfoLoaded(response as ApiResult<GetStreakInfoResponse>)
                    callbackInvoked = true
                }
                else -> {
                }
            }



            // A response whose body carries no recognised id but whose message equals
            // "shop.verifyPurchase" still reaches handleBuyItemResponse, so the shop listener is
            // told about it.
            if(!callbackInvoked){
                if(response.message == "shop.verifyPurchase"){
                    handleBuyItemResponse(response as ApiResult<BuyItemResponse>)
                }
            }
        }
    }

    /**
     * Stores the converted progress and whether a season reward can be claimed. Failures leave
     * both unchanged.
     */
    private fun onSeasonProgressLoaded(response: ApiResult<GetSeasonProgressResponse>) {

        if (response.status == ApiResult.Status.SUCCESS) {

            val data = (response.data as GetSeasonProgressResponse).result!!
            seasonProgress = toSeasonProgress(data.progress)
            isClaimAvailable = data.claimAvailable

        }

    }

    /**
     * Replaces streakInfo with a fresh conversion of the server data, so the adjustment below
     * never accumulates across loads.
     */
    private fun onStreakInfoLoaded(response: ApiResult<GetStreakInfoResponse>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            val info = (response.data as GetStreakInfoResponse).result!!
            streakInfo = toStreakInfo(info)
            // Example: energy fully used and streakWins = 2 gives isStreakPending = true and
            // countOfUsedEnergy lowered by one. With streakWins = 0, nothing is adjusted.
            if ((streakInfo).getCountOfAvailableEnergy() == 0
                && (streakInfo).streakWins > 0) {
                isStreakPending = true
                streakInfo.countOfUsedEnergy = streakInfo.countOfUsedEnergy - 1

            } else {
                isStreakPending = false
            }

        }
    }

    /**
     * Builds a new list and assigns it only at the end, so readers never see a half-filled list. A
     * tournament appearing in both joined and active is kept twice.
     */
    private fun onTournamentsLoaded(response: ApiResult<AllTournamentsResponse>) {


        if (response.status == ApiResult.Status.SUCCESS) {
            val tournamentList = ArrayList<Tournament>()

            val tournaments =
                (response.data as AllTournamentsResponse)
                    .result!!
                    .tournaments

            val joinedTournaments = toTournaments(tournaments.joined)
            tournamentList.addAll(joinedTournaments)

            val activeTournaments = toTournaments(tournaments.active)
            tournamentList.addAll(activeTournaments)

            // Ascending remaining time puts the soonest-ending first. The sort is stable, so ties
            // keep joined-before-active order. Remaining time is computed at each comparison.
            tournamentList.sortWith { tournament1, tournament2 ->
                val remainingMillis1 = DateUtils.getRemainingMillis(tournament1.endTimestamp)
                val remainingMillis2 = DateUtils.getRemainingMillis(tournament2.endTimestamp)

                remainingMillis1.compareTo(remainingMillis2)
            }

            this.tournaments = tournamentList
        }
    }

    private fun handleBuyItemResponse(response: ApiResult<BuyItemResponse>) {

        // Clear verification token
        purchaseToken = ""

        // The verification token inherited from ShopViewModel is cleared before the status check,
        // so it is reset whether the purchase succeeded or failed.
        if (response.status == ApiResult.Status.SUCCESS) {
            val virtualTokensFun = response.data?.result?.getVirtualTokensFun()


            deliverShopItems(toVirtualTokens(virtualTokensFun))
            newMonsterId = response.data?.result?.newMonsterId

        } else {

            // Listener calls are moved to the main scope because this handler runs inside the IO
            // coroutine.
            coroutinesManager.mainScope.launch {

                // Code 1121 dismisses the shop. Any other failure code scrolls it to the top.
                if (response.code == 1121) {
                    shopListener?.onDismissed()
                } else {
                    shopListener?.onScrollToTop()
                }
            }
        }

    }

    /**
     * Stores unread and unclaimed activity counts and mirrors "greater than zero" for each into
     * RemotePrefs flags. On failure the flags keep their previous values.
     */
    private fun onUnreadActivityLoaded(response: ApiResult<UnreadActivityCountResponse>) {
        // Reset parameters
        unreadActivityCount = 0
        unclaimedActivityCount = 0

        if (response.status == ApiResult.Status.SUCCESS) {
            unreadActivityCount =
                (response.data as UnreadActivityCountResponse).result!!.unreadActivityCount

            unclaimedActivityCount =
                (response.data as UnreadActivityCountResponse).result!!.unclaimedActivityCount

            // Flags are keyed strings stored in RemotePrefs against the application context, not
            // in AppPrefs.
            RemotePrefs.putBoolean(
                App.appContext,
                "update_unread_activities",
                unreadActivityCount > 0)

            RemotePrefs.putBoolean(
                App.appContext,
                "update_unclaimed_activities",
                unclaimedActivityCount > 0
            )

        }
    }

    /**
     * Fills the shop once. The local shopItems below shadows the inherited list; the early return
     * checks the inherited one.
     */
    private fun handleShopItemsResponse(response: ApiResult<GetShopItemsResponse>) {

        if (response.status == ApiResult.Status.SUCCESS) {

            if (!shopItems.isEmpty()) {
                // We only fill our purchases list once. If we have data - skip refresh
                return
            }

            // Its result is discarded. The call still throws NumberFormatException if the
            // play-icon config holds a non-integer.
            parsePlayIconItemIds()

            val items = ArrayList<ShopItem>()

            val shopItems = (response.data as GetShopItemsResponse)
                .result!!
                .shopItems

            // Keeps internal items that have an internal price and external items that have a
            // Google product id. Items meeting neither test are dropped.
            for (item in toShopItems(shopItems)) {
                if (item.isInternal && item.internalPrice != null) {
                    items.add(item)
                }
                if (item.isExternal && !TextUtils.isEmpty(item.googleProductId)) {
                    items.add(item)
                }
            }

           requestProductDetails(items)


        }
    }

    /**
     * Collects every shop item without ProductDetails into one INAPP product query, and includes
     * the piggy bank's provider in shopItems first. Runs after dispatchResponses, so the piggy
     * bank from this batch is already known.
     */
    private fun queryProductDetails(){
        var allowed = false
        val items = ArrayList<QueryProductDetailsParams.Product>()
        try {



            // Once the flag is set, every later refresh returns here immediately, even if new
            // items arrived.
            if (purchasesInProgress) {
                // products are queried only once
                return
            }

            purchasesInProgress = true



            // The provider is added to shopItems only if it has a product id and no details yet.
            // This is how findPiggyBankProductDetails can later find it by id.
            val offer = piggyBank?.provider
            val piggyId = offer?.googleProductId
            if (!TextUtils.isEmpty(piggyId) && offer?.purchase == null) {
                try {
                    shopItems.add(offer!!)
                } catch (e: Exception) {
                }
            }


            for (item in shopItems) {
                try {

                    if (TextUtils.isEmpty(item.googleProductId)) {
                        continue
                    }
                    var productId: String = item.googleProductId!!

                    // Items that already have ProductDetails are skipped. allowed turns true only
                    // if at least one product was queued.
                    if(item.purchase == null) {
                        val product = QueryProductDetailsParams.Product.newBuilder()
                        product.setProductId(productId).setProductType(BillingClient.ProductType.INAPP)

                        items.add(product.build())
                        allowed = true
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // With nothing to query, billing is not touched at all. Otherwise the query is issued
            // before the connection is started, both with this view model as callback.
            if (allowed) {
                billingInterface?.queryProducts(items, this)
                billingInterface?.startConnection(this)

            }
        }
        catch ( e: ConcurrentModificationException) {
            e.printStackTrace()
        }



    }

    /**
     * Returns the positive ids from the play-icon config string, read twice. With the default "0",
     * the result is empty; "5,0,8" gives [5, 8, 5, 8].
     */
    private fun parsePlayIconItemIds(): ArrayList<Int> {
        val items = ArrayList<Int>()
        val playIconItems = playIconItemIds.split(",")
        val playDialogItems = playIconItemIds.split(",")

        for (item in playIconItems) {
            val id = item.toInt()
            if (id > 0)
                items.add(id)
        }
        for (item in playDialogItems) {
            val id = item.toInt()
            if (id > 0)
                items.add(id)
        }
        return items
    }

    /**
     * Replaces virtualTokens with the tokens whose amount is positive, ordered by rarity from
     * highest to lowest.
     */
    private fun onAssetsLoaded(response: ApiResult<GetAssetsResponse>) {
        if (response.status === ApiResult.Status.SUCCESS) {
            var tokens = toVirtualTokens((response.data as GetAssetsResponse)
                .result!!
                .virtualTokens)
            // A null conversion is treated as an empty list, so the clear below still runs and
            // leaves no tokens.
            if(tokens == null)tokens= ArrayList()

            virtualTokens.clear()
            for (token in tokens) {

                if (token.amountMicroTokens > 0) {
                    virtualTokens.add(token)
                }
            }

            try {
                // The comparator writes 0 back into any null rarity, then negates the values so
                // higher rarity sorts first. Example: rarities 1, null, 3 become 3, 1, 0.
                virtualTokens.sortWith { token1, token2 ->
                    if (token1.currency.rarity == null) {
                        token1.currency.rarity = 0
                    }
                    val rarity1 = (token1.currency.rarity ?: 0) * -1
                    if (token2.currency.rarity == null) {
                        token2.currency.rarity = 0
                    }
                    val rarity2 = (token2.currency.rarity ?: 0) * -1
                    rarity1.compareTo(rarity2)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }


    /**
     * Persists the chosen game id and logs the selection. When the game differs from the
     * previously saved one, the same-games-in-a-row counter is reset to 0.
     */
    fun selectGame(game: Game) {

        // The default here is 0, so with nothing saved, a game with id 0 does not reset the
        // counter.
        val prevSelectedGameId = prefsProvider.getInt(AppPrefs.keySelectedGameId, 0)

        if (prevSelectedGameId != game.id) {
            prefsProvider.putInt(AppPrefs.keySameGamesInRow, 0)
        }

        logEventProvider.logGameSelected(game.id)
        prefsProvider.putInt(AppPrefs.keySelectedGameId, game.id)
        selectedGame = game
    }


    private fun isPurchaseListEmpty(): Boolean {

        return shopItems.isEmpty()
    }

    /**
     * Returns the first joined league in server order, or null when none is joined or leagues has
     * not loaded yet.
     */
    fun getJoinedLeague(): League? {

        for (league in leagues) {
            if (league.isJoined) {
                return league
            }
        }
        return null
    }

    /**
     * Returns the first league not joined, or null.
     */
    fun getUnjoinedLeague(): League? {

        for (league in leagues) {
            if (!league.isJoined) {
                return league
            }
        }
        return null
    }

    /**
     * Finds the shop item whose id equals the piggy bank provider's id and returns its
     * ProductDetails. Returns null when there is no piggy bank, no matching item, or no details
     * yet.
     */
    fun findPiggyBankProductDetails(): ProductDetails? {
        for (item in shopItems) {
            if (piggyBank?.provider?.id == item.id) {
                return item.purchase
            }
        }
        return null
    }

    /**
     * Returns shop items whose ids appear in the play-dialog config, in shopItems order. Example:
     * "12,15" gives items 12 and 15. A non-integer entry throws from toInt, because only the loop
     * body is inside the try.
     */
    fun getPlayDialogItems(): ArrayList<ShopItem> {

        val items = ArrayList<ShopItem>()
        val itemIds = playDialogItemIds.split(",")
        val ids = ArrayList<Int>()
        for (itemId in itemIds) {
            ids.add(itemId.toInt())
        }

        for (item in shopItems) {
            try {
                if (ids.contains(item.id)) {
                    items.add(item)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return items
    }


    /**
     * Same selection for the play-icon config. Only ConcurrentModificationException is caught, so
     * a non-integer id still propagates.
     */
    fun getPlayIconItems(): ArrayList<ShopItem> {

        val items = ArrayList<ShopItem>()

        try {
            val itemIds = playIconItemIds.split(",")
            val ids = ArrayList<Int>()
            for (itemId in itemIds) {
                ids.add(itemId.toInt())
            }

            for (item in shopItems) {
                if (ids.contains(item.id)) {
                    items.add(item)
                }
            }
        }
        catch ( e: ConcurrentModificationException) {
            e.printStackTrace()
        }

        return items
    }

    /**
     * Because tournaments is sorted by end time, this returns the soonest-ending tournament for
     * the game. A null gameId always returns null.
     */
    fun findTournamentByGameId(gameId: Int?): Tournament? {
        for (tournament in tournaments) {
            val tournamentGameId = tournament.game.id

            if (gameId != null && tournamentGameId == gameId) {
                return tournament
            }
        }

        return null
    }

//region Coroutines

    private fun deliverShopItems(items: ArrayList<VirtualToken>?) {
        // shopListener calls go through the main scope because buy responses are handled on the IO
        // coroutine.
        coroutinesManager.mainScope.launch {

            shopListener?.onItemsUpdated(items)
        }

    }

//endregion Coroutines

//region Remote data

    fun setListenerFor(listener: HomeListener?) {
        // Replaces the only HomeListener. Pass null to stop referral callbacks.
        this.listener = listener
    }

    /**
     * One batch carries all home data. The shop-items and season requests are added only when no
     * shop items or cached season exist yet. Handlers, the product query and the loading flag run
     * strictly in that order inside one IO coroutine.
     */
    fun refreshData() {
        coroutinesManager.ioScope.launch  {
            val requestList = ArrayList<BaseRequest>()
            requestList.add(gamesRepo.createAllGamesRequest(0, 30))
            requestList.add(usersRepo.buildUnreadActivityCountRequest()) // Activities icons
            requestList.add(usersRepo.buildJoinedLeagueRequest()) // Active league
            requestList.add(usersRepo.buildSeasonProgressRequest()) // season progress
            requestList.add(usersRepo.buildStreakInfoRequest())
            requestList.add(usersRepo.buildMonsterRequest(null)) // Monster real-time data
            requestList.add(usersRepo.buildAssetsRequest(GetAssetsRequest.FOOD)) // Collections
            requestList.add(tournamentsRepo.filteredTournamentsRequest(false, null, 0,
                20,  0, 20,
                0, 0,
                joinedOnly = true,
                joined = false))
            requestList.add(usersRepo.buildAllPartnerPromotionsRequest(null, 0,
                5 )) // Promotion banners
                // Checked while the request list is being built, so a concurrent refresh can still
                // request shop items twice; handleShopItemsResponse then ignores the later list.
                if (isPurchaseListEmpty()) {
                    requestList.add(usersRepo.buildShopItemsRequest())
                }

            if(SeasonStore.loadSeason(App.appContext) == null) {
                requestList.add(usersRepo.buildSeasonRequest())
            }

            requestList.add(usersRepo.buildPiggyBankRequest())
            // Suspends until the whole batch returns. No handler runs before every response is
            // available.
            val responseList = usersRepo.sendBatchRequests(requestList)
            dispatchResponses(responseList)
            // Must follow dispatchResponses so that shopItems and piggyBank from this batch are
            // set before products are queried.
            queryProductDetails()
            // postValue is used because this runs off the main thread.
            loadingLiveData.postValue(false)

        }
    }

    /**
     * Sends a batch holding only the referral-info request, so its single effect is
     * onReferralInfoLoaded and the listener callback.
     */
    fun refreshVirtualTokens() {

        coroutinesManager.ioScope.launch {
            val requestList = ArrayList<BaseRequest>()
            requestList.add(usersRepo.buildReferralInfoRequest())
            val responseList = usersRepo.sendBatchRequests(requestList)
            dispatchResponses(responseList)


        }
    }

//endregion Remote data


}
