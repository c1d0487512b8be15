/*
 * Builds the list of row models for a wallet screen that has two tabs: one for funds and
 * transactions, and one for collectibles and partner collections. refresh sends one batch of seven
 * requests while it loads the user in parallel. handleResponses routes each reply by its response
 * id to a handler, and each handler stores the mapped data in fields. getItems then reads those
 * fields and builds the rows for whichever tab isExpanded selects. setCallbacks should run before
 * getItems, because every row model takes the callback that is stored when it is built, and that
 * callback is null if none has been set yet.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import remote.api.ApiResult
import com.syvaza.android.remote.request.user.GetAssetsRequest
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.gbot.GetAllGBotsResponse
import com.syvaza.android.remote.response.user.GetAllPartnersResponse
import com.syvaza.android.remote.response.user.GetAssetsResponse
import com.syvaza.android.remote.response.user.GetNftsResponse
import com.syvaza.android.remote.response.user.RemoteAssets
import com.syvaza.android.remote.response.wallet.GetPendingBlockchainTransactionsResponse
import com.syvaza.android.remote.response.wallet.GetTransactionsResponse
import com.syvaza.android.remote.response.wallet.WalletResponse
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.GBotNftParent
import com.syvaza.arc8.android.app.model.common.Nft
import com.syvaza.arc8.android.app.model.common.Partner
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.model.gbot.GBot
import com.syvaza.arc8.android.app.model.user.User
import com.syvaza.arc8.android.app.model.wallet.PendingVirtualTokenTopUp
import com.syvaza.arc8.android.app.model.wallet.Transaction
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.syvaza.arc8.android.app.model.wallet.WalletSettings
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.common.TabsView
import config.AppConfig
import app.image.AppPrefs
import app.image.LogEventProvider
import app.image.RemoteConfigHelper
import app.image.RemoteMapper
import app.repository.GBotsRepository
import app.repository.UserRepository
import app.repository.WalletRepository
import app.list.viewtype.ButtonViewType
import app.list.viewtype.SpaceViewType
import app.list.viewtype.TabsViewType
import app.list.viewtype.TitleViewType
import app.viewtype.NoGBotsViewType
import app.viewtype.TwoNftsViewType
import app.wallet.items.ExternalWalletViewType
import app.wallet.items.HowToGetAndClaimVoucherViewType
import app.wallet.items.InternalWalletViewType
import app.wallet.items.PayWalletViewType
import app.wallet.items.PendingWithdrawsList
import app.wallet.items.TransactionsViewType
import app.ui.views.TabItemView
import app.wallet.WalletCallback
import wallet.ItemData
import app.coroutines.CoroutinesManager
import app.partner.PartnerCallback
import app.partner.PartnerViewType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WalletItemsViewModel(
    private val coroutinesManager: CoroutinesManager,
    val walletRepo: WalletRepository,
    val gBotsRepo: GBotsRepository,
    val usersRepo: UserRepository,
    val logEventProvider: LogEventProvider,
    val prefsProvider: AppPrefs
) : BaseViewModel(), TabsView.OnTabClickListener {

    var user: User? = null
    /**
     * Assigned only by a successful "wallet.getInformation" reply, so reading it before that reply
     * arrives throws UninitializedPropertyAccessException.
     */
    lateinit var assets: RemoteAssets
    private var walletCallback: WalletCallback? = null
    private var partnerCallback: PartnerCallback? = null
    private var addNftCallback: ButtonViewType.ButtonCallback? = null
    private var footerCallback: HowToGetAndClaimVoucherViewType.VoucherCallback? = null
    private var tabs: TabsViewType? = null
    private var wallets: ArrayList<Wallet> = arrayListOf()

    private var transactions = ArrayList<Transaction>()
    private var withdrawRequests = ArrayList<ItemData>()
    private var pendingTransactions = ArrayList<PendingVirtualTokenTopUp>()

    /**
     * Cleared and refilled in place rather than replaced, so the list instance handed to an
     * earlier PayWalletViewType sees later updates.
     */
    val virtualTokens = ArrayList<VirtualToken>()
    private val isLoading = MutableLiveData<Boolean>()
    private var walletSettings: WalletSettings? = null

    private var gBots = ArrayList<GBot>()
    private var nfts = ArrayList<Nft>()
    private val partners = ArrayList<Partner>()

    var isExpanded = true
    /**
     * Read once when the view model is created. A missing remote value falls back to 1, which
     * shows the tab strip on both tabs.
     */
    private val appInventoryEnabled = RemoteConfigHelper.getRemoteConfigIntOrDefault("app_inventory_enabled", 1) == 1

    /**
     * Rows are added top to bottom, and each section is preceded by its own spacer. Empty sections
     * (no internal wallet, no external wallets, no withdraws, no transactions) are skipped
     * entirely. The voucher footer is always the last row.
     */
    private fun buildWalletItems(): List<Any> {
        val items = ArrayList<Any>()
        items.add(SpaceViewType(AppConfig.blockSpacing()))

        if (appInventoryEnabled) {
            items.add(SpaceViewType(AppConfig.sectionSpacing()))
            items.add(tabsViewType)
        }

        // Copied into a local variable because the getter scans the wallet list on every read, and
        // the value is used twice below.
        val internalWallet = internalWallet
        // Keyed on the repository's assets LiveData, not on the local assets field, so the pay row
        // can appear even before a wallet reply has arrived.
        if (usersRepo.assetsLiveData.value != null) {
            items.add(SpaceViewType(AppConfig.itemSpacing()))
            val payWalletViewType = PayWalletViewType(
                user,
                walletCallback,
                virtualTokens,
                internalWallet != null,
                RemoteConfigHelper.getRemoteConfigIntOrDefault("app_topup_button_shown", 1) == 1
            )
            items.add(payWalletViewType)
        }

        if (internalWallet != null) {
            items.add(SpaceViewType(AppConfig.blockSpacing()))
            items.add(
                InternalWalletViewType(
                    internalWallet, walletCallback,
                    prefsProvider.getBoolean(AppPrefs.keyShowReceiveTokensButton, false),
                    walletSettings?.appSimplexEnabled ?: false
                )
            )
        }

        val externalWallets = externalWallets
        if (externalWallets.isNotEmpty()) {
            // One spacer and one row for each external wallet, in the order the wallet list
            // returned.
            for (i in externalWallets.indices) {
                val ext = externalWallets[i]
                items.add(SpaceViewType(AppConfig.blockSpacing()))
                items.add(ExternalWalletViewType(ext, walletCallback))
            }
        }

        if (withdrawRequests.isNotEmpty()) {
            items.add(SpaceViewType(AppConfig.sectionSpacing()))
            items.add(TitleViewType(App.appContext.getString(R.string.title_processing)))
            items.add(SpaceViewType(AppConfig.itemSpacing()))
            items.add(PendingWithdrawsList(withdrawRequests))
        }

        // Confirmed and pending transactions share a single section, which appears if either list
        // has entries.
        if (transactions.isNotEmpty() || pendingTransactions.isNotEmpty()) {
            items.add(SpaceViewType(AppConfig.sectionSpacing()))
            items.add(TitleViewType(App.appContext.getString(R.string.title_transactions)))
            items.add(SpaceViewType(AppConfig.itemSpacing()))
            items.add(
                TransactionsViewType(transactions, pendingTransactions, walletCallback)
            )
        }

        items.add(SpaceViewType(AppConfig.itemSpacing()))
        items.add(HowToGetAndClaimVoucherViewType(footerCallback))

        return items
    }

    /**
     * A non-success result returns early and leaves the previous token list untouched. On success,
     * only tokens with a positive balance are kept: balances of 0 and 500 micro-tokens keep just
     * the 500 one.
     */
    private fun handleAssetsResult(apiResult: ApiResult<*>) {
        if (apiResult.status !== ApiResult.Status.SUCCESS) return
        val result = (apiResult.data as GetAssetsResponse).result!!
        // A null mapping is treated as an empty list, which clears the tokens.
        val vts = RemoteMapper.toVirtualTokens(result.virtualTokens) ?: ArrayList()
        virtualTokens.clear()
        for (vt in vts) {
            if (vt.amountMicroTokens > 0) {
                virtualTokens.add(vt)
            }
        }
    }

    private fun handleGBotsResult(apiResult: ApiResult<*>) {
        if (apiResult.status !== ApiResult.Status.SUCCESS) return
        val result = (apiResult.data as GetAllGBotsResponse).result!!
        // The mapped bots are passed through GBot.sortedAndFiltered before being stored, and they
        // replace the previous list.
        gBots = GBot.sortedAndFiltered(
            RemoteMapper.toGBots(result.gBots)
        )
    }

    private fun handleNftsResult(apiResult: ApiResult<*>) {
        if (apiResult.status !== ApiResult.Status.SUCCESS) return
        val result = (apiResult.data as GetNftsResponse).result!!
        nfts = RemoteMapper.toNfts(result.nfts)
    }

    /**
     * The field is cleared before the reply is parsed. The local partners declared below shadows
     * the field, which is why additions go through this.partners.
     */
    private fun handlePartnersResult(apiResult: ApiResult<*>) {
        if (apiResult.status !== ApiResult.Status.SUCCESS) return
        partners.clear()
        val existingCollectionIds = ArrayList<Int>()
        val result = (apiResult.data as GetAllPartnersResponse).result!!
        val partners = RemoteMapper.toPartners(result.partners)
        // Keeps only the first partner of each NFT collection
        for (p in partners) {
            // Partners with no collection are dropped. For collection ids 7, 7, 9 and null, only
            // the first partner with 7 and the one with 9 are kept, in their original order.
            if (p.nftCollection != null
                && !existingCollectionIds.contains(p.nftCollection!!.id)
            ) {
                existingCollectionIds.add(p.nftCollection!!.id)
                this.partners.add(p)
            }
        }
    }

    /**
     * A single reply fills two lists: pending token top-ups and pending withdraw requests. Both
     * lists are replaced together.
     */
    private fun handlePendingTransactionsResult(apiResult: ApiResult<*>) {
        if (apiResult.status !== ApiResult.Status.SUCCESS) return
        val pendingTransactionsResult =
            (apiResult.data as GetPendingBlockchainTransactionsResponse).result!!
        pendingTransactions = RemoteMapper.toPendingVirtualTokenTopUps(
            pendingTransactionsResult.transactions
        )

        val withdrawRequestsResult =
            (apiResult.data as GetPendingBlockchainTransactionsResponse).result!!
        withdrawRequests = RemoteMapper.toWithdrawRequests(
            withdrawRequestsResult.walletWithdrawRequests
        )
    }

    private fun handleTransactionsResult(apiResult: ApiResult<*>) {
        if (apiResult.status !== ApiResult.Status.SUCCESS) return
        val result = (apiResult.data as GetTransactionsResponse).result!!
        transactions = RemoteMapper.toTransactions(
            result.transactions
        )
    }

    /**
     * Marked suspend only so it can be called from handleResponses. It fills three things from one
     * reply: the wallets list, the wallet settings, and the assets from the reply's user. The !!
     * calls throw if the result, the user, or their assets is missing.
     */
    private suspend fun handleWalletResult(apiResult: ApiResult<*>) {
        if (apiResult.status !== ApiResult.Status.SUCCESS) return
        val walletResult = (apiResult.data as WalletResponse).result!!
        wallets = RemoteMapper.toWallets(walletResult.wallets)
        val settingsResult = (apiResult.data as WalletResponse).result!!
        walletSettings = RemoteMapper.toWalletSettings(
            settingsResult.settings
        )
        val userResult = (apiResult.data as WalletResponse).user!!
        assets = userResult.assets!!
    }

    /**
     * Built once and then cached, so the selected tab persists between rebuilds. On first build
     * the selected index is 0 when isExpanded is true and 1 otherwise.
     */
    private val tabsViewType: TabsViewType
        get() {
            if (tabs == null) {
                val dataList = ArrayList<TabItemView.TabData>()
                dataList.add(TabItemView.TabData(null, R.string.wallet_funds_title))
                dataList.add(TabItemView.TabData(null, R.string.collectible_menu_title))
                // This view model is passed in as the tab listener, so taps reach onTabSelected.
                tabs = TabsViewType(dataList, this)
                tabs!!.setSelectedTab(if (!isExpanded) 1 else 0)
            }
            return tabs!!
        }

    /**
     * Returns the first wallet marked internal, or null if none is.
     */
    val internalWallet: Wallet?
        get() {
            for (w in wallets) {
                if (w.isInternal) {
                    return w
                }
            }
            return null
        }

    /**
     * Builds a new list on each read, keeping every wallet flagged external.
     */
    val externalWallets: ArrayList<Wallet>
        get() {
            val wallets = ArrayList<Wallet>()
            for (w in this.wallets) {
                if (w.isExternal) {
                    wallets.add(w)
                }
            }
            return wallets
        }

    /**
     * With no bots and no NFTs, this shows a single empty-state row. Otherwise it shows the add
     * button followed by the collectibles, two per row. Partner collections follow in either case.
     */
    private fun buildPartnerItems(): List<Any> {
        val items = ArrayList<Any>()
        items.add(SpaceViewType(AppConfig.blockSpacing()))

        if (appInventoryEnabled) {
            items.add(SpaceViewType(AppConfig.sectionSpacing()))
            items.add(tabsViewType)
        }

        if (gBots.size + nfts.size > 0) {
            items.add(SpaceViewType(AppConfig.sectionSpacing()))
            items.add(
                ButtonViewType(
                    ButtonView.TYPE_WARNING,
                    R.string.button_addNfts_title,
                    R.drawable.icon_add_nft_purple_small,
                    addNftCallback
                )
            )
            if (gBots.size + nfts.size > 0) {
                // Bots are placed before NFTs. Each GBotNftParent holds either a bot or an NFT,
                // with the other set to null.
                val gBotNfts = ArrayList<GBotNftParent>()
                for (gBot in gBots) {
                    gBotNfts.add(GBotNftParent(gBot, null))
                }
                for (nft in nfts) {
                    gBotNfts.add(GBotNftParent(null, nft))
                }
                // Two items per row
                for (gBotNftGroup in gBotNfts.chunked(2)) {
                    items.add(SpaceViewType(AppConfig.itemSpacing()))
                    // chunked(2) turns 5 collectibles into rows of 2, 2 and 1, so a row can hold a
                    // single item.
                    items.add(TwoNftsViewType(gBotNftGroup as ArrayList<GBotNftParent>, walletCallback))
                }
            }
        } else {
            items.add(SpaceViewType(AppConfig.groupSpacing()))
            items.add(NoGBotsViewType(addNftCallback))
        }

        if (partners.isNotEmpty()) {
            items.add(SpaceViewType(AppConfig.groupSpacing()))
            items.add(TitleViewType(App.appContext.getString(R.string.title_supported_collections)))
            items.add(SpaceViewType(AppConfig.rowSpacing()))
            // Every partner row is preceded by its own row spacer, in addition to the spacer that
            // follows the title.
            for (p in partners) {
                items.add(SpaceViewType(AppConfig.rowSpacing()))
                items.add(PartnerViewType(p, partnerCallback, true))
            }
        }

        return items
    }

    /**
     * Dispatches on the id in each response body, not on its position in the list, so the order of
     * requests does not matter here. Entries whose data is null are skipped, and unknown ids are
     * ignored.
     */
    suspend fun handleResponses(responses: ArrayList<ApiResult<*>>) {
        for (c in responses) {
            // The cast assumes every non-null data object is a BaseResponse, and throws otherwise.
            val id = (c.data as BaseResponse?)?.id ?: continue
            when (id) {
                "user.getAssets" -> handleAssetsResult(c)
                "gBot.getAll" -> handleGBotsResult(c)
                "nft.getAll" -> handleNftsResult(c)
                "partner.getAll" -> handlePartnersResult(c)
                "wallet.getInformation" -> handleWalletResult(c)
                "wallet.getVirtualTransactions" -> handleTransactionsResult(c)
                "wallet.getPendingBlockchainTransactions" -> handlePendingTransactionsResult(c)
            }
        }
    }

    fun setCallbacks(
        walletCallback: WalletCallback,
        partnerCallback: PartnerCallback,
        addNftCallback: ButtonViewType.ButtonCallback,
        footerCallback: HowToGetAndClaimVoucherViewType.VoucherCallback
    ) {
        this.walletCallback = walletCallback
        this.partnerCallback = partnerCallback
        this.addNftCallback = addNftCallback
        this.footerCallback = footerCallback
    }

    /**
     * Position 0 selects the wallet tab, and any other position selects the collectibles tab. The
     * cached tab view is updated so a rebuilt list shows the same selection.
     */
    override fun onTabSelected(position: Int) {
        isExpanded = position == 0
        tabs?.setSelectedTab(position)

        // Posting false notifies observers of loadingLiveData after the tab state has changed.
        loadingLiveData.postValue(false)
    }

    /**
     * Only one tab's rows are built per call, chosen by isExpanded. Each call builds new row
     * models from the current field values.
     */
    fun getItems(): List<Any> {
        val items = ArrayList<Any>()

        if (isExpanded)
            items.addAll(buildWalletItems())
        else
            items.addAll(buildPartnerItems())

        return items
    }

    /**
     * The user is read and mapped on the IO dispatcher, and the result is assigned to user there.
     */
    private suspend fun loadUser() {
        withContext(Dispatchers.IO) {
            user = RemoteMapper.toUser(
                usersRepo.getUserOrEmpty()
            )
        }
    }

    /**
     * Starts two tasks in the coroutine manager's scope: one sends the batch of requests and
     * handles the replies, and the other loads the user. Loading is marked finished only after
     * both tasks have completed.
     */
    fun refresh() {
        coroutinesManager.scope().launch {
            val jobs = ArrayList<Job>()
            jobs.add(
                async {
                    val requests = arrayListOf<Any>()
                    requests.add(walletRepo.walletInfoRequest())
                    requests.add(walletRepo.transactionsRequest(0,4))
                    requests.add(walletRepo.pendingBlockchainTransactionsRequest(0, 4))
                    requests.add(gBotsRepo.allGBotsRequest())
                    requests.add(usersRepo.buildNftsRequest(null))
                    requests.add(usersRepo.buildAssetsRequest(GetAssetsRequest.TOKEN))
                    requests.add(usersRepo.buildAllPartnersRequest(0, 100))
                    // All seven requests go out in one batch, and their replies come back together
                    // to be routed by id in handleResponses.
                    val responses = usersRepo.sendBatchRequests(requests)
                    handleResponses(responses)
                }
            )
            jobs.add(async { loadUser() })
            // Waits for both tasks, so user and the fetched data are both set before the final
            // post.
            jobs.joinAll()

            // Posted even when some replies failed, because a failed handler keeps the previous
            // data and the list can still be rebuilt.
            loadingLiveData.postValue(false)
        }
    }

}
