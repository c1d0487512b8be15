/*
 * Loads one tournament's details, the first page of its leaderboard, the signed-in user's
 * surrounding ranking and, when entry needs an external collection, the user's NFTs, and turns
 * them into a flat list of row objects for a screen. loadTournament launches a coroutine that
 * sends every request as one batch. dispatchResponses routes each result by its response id to a
 * handler, and the handler writes the result into the presenter's fields. buildItems then reads
 * those fields to assemble the rows, which are posted to contentLiveData, while rankingLiveData
 * receives the user's own ranking or null. The tournament must be set before any load runs.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.gbot.GetAllGBotsResponse
import com.syvaza.android.remote.response.tournament.TournamentRankingResponse
import com.syvaza.android.remote.response.tournament.TournamentResponse
import com.syvaza.android.remote.response.tournament.TournamentSurroundingRankingResponse
import com.syvaza.android.remote.response.user.GetNftsResponse
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.model.common.Entry
import com.syvaza.arc8.android.app.model.common.HeaderData
import com.syvaza.arc8.android.app.model.gbot.GBot
import com.syvaza.arc8.android.app.model.common.Nft
import com.syvaza.arc8.android.app.model.tournament.Tournament
import com.syvaza.arc8.android.app.model.tournament.TournamentRanking
import com.syvaza.arc8.android.app.model.user.User
import com.syvaza.arc8.android.app.ui.view.common.ListItemView
import com.syvaza.arc8.android.app.ui.view.common.TopEarnersChartView
import app.coroutines.CoroutinesManager
import app.image.AppConfig2
import app.image.AppPrefs
import app.image.RemoteMapper
import app.list.viewtype.ThreeDotsViewType
import app.list.viewtype.EmptyViewType
import app.list.viewtype.ListItemViewType
import app.list.viewtype.SpaceViewType
import app.list.viewtype.TitleAndSubtitleViewType
import app.list.viewtype.TitleViewType
import app.repository.GBotsRepository
import app.repository.TournamentRepository
import app.repository.UserRepository
import app.tournament.ui.ShowFullLeaderboardViewType
import app.tournament.ui.ShowFullLeaderboardViewType.ShowFullLeaderboardCallback
import app.ui.collectibles.CollectiblesViewType
import app.ui.collectibles.GBotsItem
import app.ui.collectibles.NftsItem
import app.ui.gamecards.PartnerItem
import app.ui.gamecards.TopEarnersViewType
import app.tournament.ui.TournamentViewType.TournamentCallback
import remote.api.ApiResult
import kotlinx.coroutines.launch

/**
 * Loaded data lives in mutable fields shared by the response handlers and buildItems. Each handler
 * overwrites its field only on a successful response, so a failed request leaves the previous
 * value in place.
 */
class TournamentDetailPresenter(
    private val tournamentsRepo: TournamentRepository,
    private val coroutinesManager: CoroutinesManager,
    val usersRepo: UserRepository,
    private val gBotsRepo: GBotsRepository,
    private val prefsProvider: AppPrefs
) : BaseViewModel() {

    /**
     * Reading this before assignment throws. It is set by updateTournament or by a successful
     * "tournament.get" response.
     */
    lateinit var tournament: Tournament

    private var callback: TournamentCallback? = null
    var fullLeaderboardCallback: ShowFullLeaderboardCallback? = null
        private set
    private var partnerCallback: PartnerItem.PartnerCallback? = null
    private var gBotCallback: GBotsItem.GBotCallback? = null
    private var nftsCallback: NftsItem.NftCallback? = null


    /**
     * Set only when a successful surrounding-ranking response contains the authenticated user. No
     * later load resets it to null, so an earlier value can persist.
     */
    var userRanking: TournamentRanking? = null
        private set

    /**
     * These hold the rows just above and just below the user. They are shown around the user's own
     * row when the user is ranked outside the top 10.
     */
    private var betterPlayers: ArrayList<TournamentRanking> = ArrayList()
    private var worsePlayers: ArrayList<TournamentRanking> = ArrayList()

    /**
     * Receives the user's ranking, or null when the surrounding-ranking response failed, had no
     * authenticated user, or was absent from the batch.
     */
    val rankingLiveData = MutableLiveData<TournamentRanking?>()

    /**
     * Holds the first leaderboard page, requested from offset 0 with pageSize entries.
     */
    var ranking: ArrayList<TournamentRanking> = ArrayList()
        private set
    /**
     * Starts as true and changes only after a successful tournament response. It becomes false
     * when the mapped tournament has no authenticatedUser.
     */
    var userAuthenticated: Boolean = true
        private set

    /**
     * Mapped once, when the presenter is constructed, from usersRepo.getUserOrEmpty(), so it does
     * not follow later changes to the stored user.
     */
    private var currentUser: User = RemoteMapper.toUser(usersRepo.getUserOrEmpty())

    val contentLiveData = MutableLiveData<List<Any>>()

    /**
     * On success with a result, replaces gBots with the mapped list after GBot.sortedAndFiltered.
     * Any other outcome keeps the old list.
     */
    private fun onGBotsLoaded(resource: ApiResult<GetAllGBotsResponse>) {
        if (resource.status == ApiResult.Status.SUCCESS) {
            resource.data?.result?.let {
                gBots = GBot.sortedAndFiltered(RemoteMapper.toGBots(it.gBots))
            }
        }
    }

    /**
     * Same pattern as onGBotsLoaded, but the mapped NFT list is stored unsorted.
     */
    private fun onNftsLoaded(resource: ApiResult<GetNftsResponse>) {
        if (resource.status == ApiResult.Status.SUCCESS) {
            resource.data?.result?.let {
                nfts = RemoteMapper.toNfts(it.nfts)
            }
        }
    }

    /**
     * Responses are handled in list order, each routed by the id in its BaseResponse body. A
     * response whose data is null has no id, so no handler runs for it, and its failure branch is
     * never reached. Unknown ids are ignored.
     */
    private fun dispatchResponses(responses: ArrayList<ApiResult<*>>) {
        for (response in responses) {
            when ((response?.data as BaseResponse?)?.id) {
                "tournament.get" -> {
                    onTournamentLoaded(response as ApiResult<TournamentResponse>)
                }
                "tournament.getRanking" -> {
                    onRankingLoaded(response as ApiResult<TournamentRankingResponse>)
                }
                "tournament.getSurroundingRanking" -> {
                    onSurroundingRankingLoaded(response as ApiResult<TournamentSurroundingRankingResponse>)
                }
                "nft.getAll" -> {
                    onNftsLoaded(response as ApiResult<GetNftsResponse>)
                }
                "gBot.getAll" -> {
                    onGBotsLoaded(response as ApiResult<GetAllGBotsResponse>)
                }
            }
        }
    }

    /**
     * Assumes a successful response always carries data and result. If either is null, the
     * non-null assertions throw.
     */
    private fun onRankingLoaded(resource: ApiResult<TournamentRankingResponse>) {
        if (resource.status == ApiResult.Status.SUCCESS) {
            ranking = RemoteMapper.toTournamentRankings(resource.data!!.result!!.ranking)
        }
    }

    /**
     * Replaces the whole tournament object, together with its gameAlreadyPlayed flag. Rankings
     * stored on the previous object are therefore lost until loadTournament copies them back.
     */
    private fun onTournamentLoaded(resource: ApiResult<TournamentResponse>) {
        if (resource.status == ApiResult.Status.SUCCESS) {
            tournament = RemoteMapper.toTournament(
                resource.data!!.result!!.tournament,
                resource.data!!.result!!.gameAlreadyPlayed
            )
            userAuthenticated = tournament.authenticatedUser != null
        }
    }

    /**
     * On success, stores both neighbour lists and posts either the user's ranking or null. On
     * failure, only null is posted and the neighbour lists keep their old contents.
     */
    private fun onSurroundingRankingLoaded(resource: ApiResult<TournamentSurroundingRankingResponse>) {
        if (resource.status == ApiResult.Status.SUCCESS) {
            betterPlayers = RemoteMapper.toTournamentRankings(resource.data!!.result!!.betterUsers)

            if (resource.data!!.result!!.authenticatedUser != null) {
                userRanking =
                    RemoteMapper.toTournamentRanking(resource.data!!.result!!.authenticatedUser!!)
                rankingLiveData.postValue(userRanking)
            } else {
                rankingLiveData.postValue(null)
            }
            worsePlayers = RemoteMapper.toTournamentRankings(resource.data!!.result!!.worseUsers)
        } else {
            rankingLiveData.postValue(null)
        }
    }

    /**
     * Used as the leaderboard page size. buildItems shows at most 10 positions of that page
     * anyway.
     */
    private val pageSize: Int = 10

    private var gBots = ArrayList<GBot>()
    private var nfts = ArrayList<Nft>()

    /**
     * The section is added when at least one gBot or NFT exists. For example, 0 gBots and 2 NFTs
     * still produce the title and the collectibles row.
     */
    private fun addNftSection(items: MutableList<Any>) {
        if ((gBots.size + nfts.size) > 0) {
            items.add(SpaceViewType(AppConfig2.spaceSmall()))
            items.add(TitleViewType(App.appContext.getString(R.string.title_your_nfts)))
            items.add(SpaceViewType(AppConfig2.spaceLarge()))
            items.add(
                CollectiblesViewType(
                    gBots,
                    nfts,
                    gBotCallback,
                    nftsCallback
                )
            )
        }
    }

    /**
     * Row order is: optional partner, leaderboard header, then either an empty message or the
     * leaderboard block, and finally the collectibles section. Callbacks are captured into the
     * rows at this point.
     */
    fun buildItems(): List<Any> {
        val items: MutableList<Any> = ArrayList()

        if (tournament.partner != null) {
            items.add(PartnerItem(tournament.partner!!, partnerCallback))
            items.add(SpaceViewType(AppConfig2.spaceLarge()))
        }

        items.add(
            TitleAndSubtitleViewType(
                HeaderData(App.appContext.getString(R.string.title_leaderboard), "")
            )
        )

        items.add(SpaceViewType(24))
        if (ranking.isEmpty()) {
            items.add(
                EmptyViewType(
                    App.appContext.getString(R.string.empty_toruanemtn_ranking)
                )
            )
            addNftSection(items)
        } else {
            val topEaners: ArrayList<TournamentRanking> = ArrayList()
            var restOfRanking: ArrayList<TournamentRanking> = ArrayList()

            var maxRank = 10
            var needNeighbors = false

            // A user ranked outside the top 10 gets a shorter list plus their surrounding ranking
            if (userRanking != null) {
                if (userRanking!!.rank > 10) {
                    maxRank = 6
                    needNeighbors = true
                }
            }

            // Indices 0–2 go to the chart and the rest up to maxRank go to list rows. If the user
            // ranks 14, the list gets indices 3–5 and the neighbour block follows. If the user
            // ranks 7 or has no ranking, the list gets indices 3–9.
            for ((counter, item) in ranking.withIndex()) {
                if (counter < 3) {
                    topEaners.add(item)
                } else if (counter < maxRank) {
                    restOfRanking.add(item)
                }
            }

            items.add(
                TopEarnersViewType(
                    TopEarnersChartView.TopEarner.fromRankings(topEaners)
                )
            )

            items.add(SpaceViewType(20))

            // A row is highlighted when its user id equals the signed-in user's id. This covers a
            // user who sits inside the displayed range.
            for (row in restOfRanking) {
                items.add(
                    ListItemViewType(
                        ListItemView.fromRanking(
                            userRanking?.user?.id == row.user.id,
                            row
                        )
                    )
                )
            }

            // needNeighbors can only be true when userRanking was non-null, so this block shows
            // better players, the highlighted user, then worse players.
            if (needNeighbors && userRanking != null) {
                items.add(
                    ThreeDotsViewType(object : ThreeDotsViewType.ClickCallback {
                        // The callback field is read at click time, so setting callbacks after the
                        // rows were built still takes effect here.
                        override fun onClick() {
                            fullLeaderboardCallback?.onShowFullLeaderboardClick()
                        }

                    })
                )

                for (row in betterPlayers) {
                    items.add(
                        ListItemViewType(
                            ListItemView.fromRanking(
                                false,
                                row
                            )
                        )
                    )
                }

                items.add(
                    ListItemViewType(
                        ListItemView.fromRanking(
                            true,
                            userRanking!!
                        )
                    )
                )

                for (row in worsePlayers) {
                    items.add(
                        ListItemViewType(
                            ListItemView.fromRanking(
                                false,
                                row
                            )
                        )
                    )
                }
            }

            items.add(
                ShowFullLeaderboardViewType(object : ShowFullLeaderboardCallback {
                    override fun onShowFullLeaderboardClick() {
                        fullLeaderboardCallback?.onShowFullLeaderboardClick()
                    }
                })
            )

            addNftSection(items)
        }

        return items
    }


    /**
     * Replaces the current tournament and starts a full reload for it.
     */
    fun updateTournament(tournamentTmp: Tournament) {
        tournament = tournamentTmp
        loadTournament()
    }

    /**
     * Partner, gBot and NFT callbacks are copied into rows when buildItems runs, so rows built
     * before this call keep the earlier or null listeners.
     */
    fun setCallbacks(
        callback: TournamentCallback?,
        fullLeaderboardCallback: ShowFullLeaderboardCallback,
        partnerCallback: PartnerItem.PartnerCallback,
        gbotCallback: GBotsItem.GBotCallback,
        nftsCallback: NftsItem.NftCallback
    ) {
        this.callback = callback
        this.fullLeaderboardCallback = fullLeaderboardCallback
        this.partnerCallback = partnerCallback
        this.gBotCallback = gbotCallback
        this.nftsCallback = nftsCallback
    }

    /**
     * Always sends three requests: the tournament, ranking page 0 of size pageSize, and the
     * surrounding ranking with arguments 1 and 2. An NFT request is added only when entry uses an
     * external collection and entry is allowed.
     */
    fun loadTournament() {
        coroutinesManager.scope().launch {
            val requests = ArrayList<Any>()
            requests.add(tournamentsRepo.tournamentRequest(tournament!!.id))
            requests.add(tournamentsRepo.tournamentRankingRequest(tournament!!.id, 0, pageSize))
            requests.add(tournamentsRepo.surroundingRankingRequest(tournament!!.id, 1, 2))

            if (tournament!!.tournamentEntry.entryType == Entry.EntryType.EXTERNAL_COLLECTION && tournament!!.tournamentEntry.entryAllowed) {
                requests.add(usersRepo.buildNftsRequest(tournament!!.tournamentEntry.collection!!.id))
            }

            // All requests go out in one batch, and their responses are handled together before
            // any rows are built.
            val responses = usersRepo.sendBatchRequests(requests)
            dispatchResponses(responses)
            // Ensures observers still receive a value when no surrounding-ranking response could
            // be identified in the batch.
            if (responses.none { (it?.data as BaseResponse?)?.id == "tournament.getSurroundingRanking" }) {
                rankingLiveData.postValue(null)
            }

            // A non-empty ranking already on the tournament is kept. Otherwise it is filled from
            // the page just loaded.
            if (tournament!!.ranking.isEmpty()) {
                tournament!!.ranking = ranking
            }
            tournament!!.betterPlayers = betterPlayers!!
            tournament!!.worsePlayers = worsePlayers!!

            // postValue is used because this runs inside a coroutine, and LiveData accepts
            // postValue from any thread.
            contentLiveData.postValue(buildItems())
        }
    }

    /**
     * Fetches only the tournament. If a tournament is available afterwards, from this response or
     * from earlier, updateTournament runs the full load. Otherwise nothing further happens.
     */
    fun loadTournamentById(tournamentId: Int){
        coroutinesManager.scope().launch {
            val requests = ArrayList<Any>()
            requests.add(tournamentsRepo.tournamentRequest(tournamentId))

            val responses = usersRepo.sendBatchRequests(requests)
            dispatchResponses(responses)

            if(this@TournamentDetailPresenter::tournament.isInitialized){
                updateTournament(tournament)
            }
        }

    }

    /**
     * Reruns the full batch for the current tournament. It needs the tournament to be set already.
     */
    fun refresh() {
        loadTournament()
    }
}
