/*
 * Drives a detail screen for an NFT that is either a gBot or a collection item. After bind
 * supplies the nft and an optional wallet address, loadData sends one batch of requests, and
 * handleResponses routes each result by its response id to a handler that fills walletAddress,
 * exclusiveGames or nft.gBot. A fetched gBot triggers ensureVideo, which either posts a cached
 * video's Uri or starts a download whose listener callbacks post the Uri or delete the cached
 * file. buildSections turns exclusiveGames into list rows, and refreshOwnership posts whether the
 * avatar update succeeded.
 */
package app.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.cache.CacheFiles
import app.coroutines.CoroutinesManager
import config.AppConfig
import app.image.RemoteMapper
import app.list.viewtype.SpaceViewType
import app.list.viewtype.SpecialTitleViewType
import app.repository.GBotsRepository
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import app.repository.WalletRepository
import state.UiState
import state.UiState.ResultStatus.ResultCode
import app.ui.gamecards.GameClickListener
import app.ui.gamecards.TwoGamesViewType
import app.util.ScreenTracker
import com.syvaza.android.remote.model.common.RemoteEvent.Companion.GameSectionType
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.game.AllGamesResponse
import com.syvaza.android.remote.response.gbot.GetGBotResponse
import com.syvaza.android.remote.response.wallet.WalletResponse
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.GBotNftParent
import com.syvaza.arc8.android.app.model.game.Game
import kotlinx.coroutines.launch
import remote.api.ApiResult
import remote.api.ApiResult.Status

class NftDetailViewModel(
    private val coroutinesManager: CoroutinesManager,
    private val walletRepo: WalletRepository,
    private val gamesRepo: GameCacheViewModel,
    private val gBotsRepo: GBotsRepository,
    private val usersRepo: UserRepository,
    private val analyticsProvider: ScreenTracker,
) :
    BaseViewModel(),
    CacheFiles.CacheHelper.DownloadListener {

    /**
     * Set by bind or by handleWalletResponse; while it is null, loadData adds a wallet info
     * request to the batch.
     */
    var walletAddress: String? = null
        private set
    /**
     * Must be set through bind before loadData, ensureVideo, refreshOwnership or videoFileName
     * run, or the lateinit access throws.
     */
    lateinit var nft: GBotNftParent
    var listener: GameClickListener? = null
    private val videoExtension = "mp4"
    val videoUriLiveData = MutableLiveData<Uri>()
    var enabledLiveData = MutableLiveData<Boolean>()
        private set

    /**
     * Requires nft.gBot to be non-null; for example class "A", rarity 2 and visualId 7 give
     * "gbot-A-2-7.mp4". Lookup, download and delete all use this name, so they refer to the same
     * cache entry.
     */
    val videoFileName get() = "gbot-" + nft.gBot!!.gBotClass + "-" + nft.gBot!!.rarity + "-" + nft.gBot!!.visualId + "." + videoExtension

    // region games
    var exclusiveGames: ArrayList<Game> = ArrayList()
        private set

    private fun handleAllGamesResponse(response: ApiResult<AllGamesResponse>) {
        // Only a successful response with a non-null result replaces the list, and it is cleared
        // first so a repeated response does not duplicate games; on failure the old list stays.
        response.data.takeIf { response.status === Status.SUCCESS }?.result?.let { result ->
            exclusiveGames.clear()
            exclusiveGames.addAll(RemoteMapper.toGames(result.games))
        }
    }
    // endregion

    // region gBot
    private suspend fun handleGBotResponse(response: ApiResult<GetGBotResponse>) {
        // The fetched gBot replaces the bound one before ensureVideo, so the file name and video
        // URL come from the fetched data.
        response.data.takeIf { response.status === Status.SUCCESS }?.result?.let { result ->
            nft.gBot = RemoteMapper.toGBot(result.gBot)
            ensureVideo()
        }
    }
    //endregion

    //region ensure video
    suspend fun ensureVideo() {
        // A cache hit posts the file Uri at once; a miss starts a download with this view model as
        // the listener.
        CacheFiles.findCachedFile(
            videoFileName,
            CacheFiles.CacheHelper.FileType.VIDEO,
            App.appContext
        )
            ?.let { file ->
                videoUriLiveData.postValue(Uri.fromFile(file))
            } ?: run {
            CacheFiles.downloadFile(
                videoFileName,
                CacheFiles.CacheHelper.FileType.VIDEO,
                nft.gBot!!.videoUrl,
                App.appContext,
                this
            )
        }
    }

    override fun onProgress(progress: Int) {}
    /**
     * The callback carries no path, so the file is looked up again by name; if it is not found,
     * nothing is posted.
     */
    override fun onComplete() {
        CacheFiles.findCachedFile(
            videoFileName,
            CacheFiles.CacheHelper.FileType.VIDEO,
            App.appContext
        )?.let { file -> videoUriLiveData.postValue(Uri.fromFile(file)) }
    }

    /**
     * Deletes the cached file under this name, so a later ensureVideo finds no file and downloads
     * again.
     */
    override fun onError() {
        saveVideo()
    }

    fun saveVideo() {
        CacheFiles.deleteCached(
            videoFileName,
            CacheFiles.CacheHelper.FileType.VIDEO,
            App.appContext
        )
    }
    // endregion

    // region wallet data
    private fun handleWalletResponse(response: ApiResult<WalletResponse>) {
        // Each internal wallet overwrites the address, so the last internal one wins; none leaves
        // it unchanged. A failed response or missing result posts an error UiState with the
        // message and code.
        response.data.takeIf { response.status === Status.SUCCESS }?.result?.let { result ->
            for (wallet in RemoteMapper.toWallets(result.wallets)) {
                if (wallet.isInternal) {
                    walletAddress = wallet.address
                }
            }
        } ?: run { uiState.postValue(UiState(ResultCode.ERROR, response.errorMessage, response.code)) }
    }
    // endregion

    fun bind(nft: GBotNftParent, walletAddress: String?) {
        this.nft = nft
        this.walletAddress = walletAddress
    }

    suspend fun handleResponses(responses: ArrayList<ApiResult<*>>) {
        for (response in responses) {
            // Responses with null data or an unmatched id are skipped; both game ids feed the same
            // handler.
            when ((response.data as BaseResponse?)?.id) {
                "wallet.getInformation" -> {
                    handleWalletResponse(response as ApiResult<WalletResponse>)
                }

                "game.getAll" -> {
                    handleAllGamesResponse(response as ApiResult<AllGamesResponse>)
                }

                "get_all_collection_games" -> {
                    handleAllGamesResponse(response as ApiResult<AllGamesResponse>)
                }

                "gBot.get" -> {
                    handleGBotResponse(response as ApiResult<GetGBotResponse>)
                }
            }
        }
    }

    fun loadData() {
        coroutinesManager.scope().launch {
            val requests = ArrayList<Any>()

            if (walletAddress == null) {
                requests.add(walletRepo.walletInfoRequest())
            }

            // A collection NFT needs only its collection's games; a gBot also needs its own
            // record, fetched by tokenId, plus an all-games request with arguments 0 and 100.
            if (!nft.isGbot()) {
                requests.add(gamesRepo.createCollectionGamesRequest(nft.nft!!.nftCollection.id))
            } else {
                requests.add(gBotsRepo.fetchGBot(nft.gBot!!.tokenId))
                requests.add(gamesRepo.createAllGamesRequest(0, 100))
            }

            // All requests go in one batch; the loading flag is cleared only after every result
            // has been handled.
            val results = usersRepo.sendBatchRequests(requests)
            handleResponses(results)

            loadingLiveData.postValue(false)
        }
    }

    fun refreshOwnership() {
        coroutinesManager.scope().launch {
            val result = usersRepo.updateAvatarFromGBot(nft.gBot!!.tokenId)

            // Any status other than SUCCESS posts false.
            val enabled = when (result.status) {
                Status.SUCCESS -> true
                else -> false
            }

            enabledLiveData.postValue(enabled)
        }
    }

    fun buildSections(): List<Any> {
        val sections = ArrayList<Any>()
        sections.add(SpecialTitleViewType(App.appContext.getString(R.string.title_exclusive_games)))
        // Games are split into pairs, each row preceded by spacing; with 5 games the list holds
        // the title plus 3 space/row pairs, 7 items, and the last row has one game.
        for (c in exclusiveGames.chunked(2)) {
            sections.add(SpaceViewType(AppConfig.sectionSpacing()))
            sections.add(
                TwoGamesViewType(
                    c as ArrayList<Game>,
                    listener,
                    GameSectionType.NFT_COLLECTION
                )
            )
        }
        return sections
    }
}
