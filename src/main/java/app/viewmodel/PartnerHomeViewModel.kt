/*
 * Loads one partner's games, tournaments and lucky events in a single batched request, and turns
 * them into flat lists of view-type items for a list screen. The promotion's cumulative scores are
 * turned into items in the same way. loadHomeData sends the three requests, routes each response
 * by its id to a handler that replaces a cached list, and then posts false to loadingLiveData.
 * buildItems and buildScoreItems only read those lists. partnerPromotion must be assigned before
 * loading or building scores, and setCallbacks must run before building, or the items carry null
 * listeners.
 */
package app.viewmodel

import android.content.Context
import app.coroutines.CoroutinesManager
import remote.api.ApiResult
import com.syvaza.android.remote.model.common.RemoteEvent
import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.game.AllGamesResponse
import com.syvaza.android.remote.response.tournament.AllTournamentsResponse
import com.syvaza.android.remote.response.user.DrawEventsResponse
import com.syvaza.arc8.android.app.R
import app.image.AppConfig2
import app.image.DateUtils
import app.image.RemoteMapper
import app.list.viewtype.DividerViewType
import app.list.viewtype.SpaceViewType
import app.list.viewtype.TitleViewType
import com.syvaza.arc8.android.app.model.common.CumulativeScore
import com.syvaza.arc8.android.app.model.common.PartnerPromotion
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.model.lucky_event.LuckyEvent
import com.syvaza.arc8.android.app.model.tournament.Tournament
import app.repository.GameCacheViewModel
import app.repository.TournamentRepository
import app.repository.UserRepository
import app.tournament.ui.TournamentViewType
import app.ui.gamecards.CumulativeScoreViewType
import app.ui.gamecards.GameClickListener
import app.ui.gamecards.TwoGamesViewType
import com.syvaza.arc8.android.app.ui.view.lucky_event.LuckyEventView
import com.syvaza.arc8.android.app.list.item.LuckyEventItem
import kotlinx.coroutines.launch
import java.util.Comparator

class PartnerHomeViewModel(
    val gamesRepo: GameCacheViewModel,
    val usersRepo: UserRepository,
    val tournamentsRepo: TournamentRepository,
    private val coroutinesManager: CoroutinesManager
) : BaseViewModel() {

    /**
     * This is lateinit, and loadHomeData, collectScoresWithGames and handleDrawEventsResult all
     * read it, so any of them throws if it is called before assignment.
     */
    lateinit var partnerPromotion: PartnerPromotion
    private var luckyEventsCallback: LuckyEventView.LuckyEventListener? = null
    private var tournamentCallback: TournamentViewType.TournamentCallback? = null
    private var gameCallback: GameClickListener? = null

    /**
     * The response handlers replace these lists. Each stays empty until its request succeeds, and
     * the matching builder then emits no section for it.
     */
    private var games: ArrayList<Game> = ArrayList()
    private var tournaments: ArrayList<Tournament> = ArrayList()
    private var luckyEvents: ArrayList<LuckyEvent> = ArrayList()

    fun setCallbacks(
        luckyEventsCallback: LuckyEventView.LuckyEventListener,
        tournamentCallback: TournamentViewType.TournamentCallback,
        gameCallback: GameClickListener
    ) {
        this.luckyEventsCallback = luckyEventsCallback
        this.tournamentCallback = tournamentCallback
        this.gameCallback = gameCallback
    }

    /**
     * Sections always come in the order games, tournaments, lucky events. An empty section adds no
     * title or spacing, so the result is empty when nothing has loaded.
     */
    fun buildItems(context: Context): List<Any> {
        val items = mutableListOf<Any>()
        items.addAll(buildGameItems(context))
        items.addAll(buildTournamentItems(context))
        items.addAll(buildLuckyEventItems(context))
        return items
    }

    fun buildScoreItems(): List<Any> {
        val items = mutableListOf<Any>()
        items.addAll(buildCumulativeScoreItems())
        return items
    }

    /**
     * Output order follows the games list, not the score list. Scores whose gameId matches no
     * loaded game are dropped, and each kept score is changed in place by setting its game. For
     * example, games [A, B] with scores for B, A and C give [scoreA, scoreB]. A null
     * cumulativeScore gives an empty list.
     */
    fun collectScoresWithGames(): ArrayList<CumulativeScore> {
        val collected = ArrayList<CumulativeScore>()
        for (game in games) {
            partnerPromotion.cumulativeScore?.forEach { score ->
                if (score.gameId == game.id) {
                    score.game = game
                    collected.add(score)
                }
            }
        }
        return collected
    }

    private fun buildCumulativeScoreItems(): List<Any> {
        val items = mutableListOf<Any>()
        // Dividers go only between scores, so three scores give score, divider, score, divider,
        // score.
        collectScoresWithGames().forEachIndexed { index, score ->
            if (index != 0) {
                items.add(DividerViewType(16, R.color.black_6))
            }
            items.add(CumulativeScoreViewType(score, gameCallback))
        }
        return items
    }

    private fun buildGameItems(context: Context): List<Any> {
        val items = mutableListOf<Any>()

        if (games.isNotEmpty()) {
            val dividerSpace = AppConfig2.dividerSpace()
            items.add(SpaceViewType(dividerSpace))
            val title = context.getString(R.string.text_games)
            items.add(TitleViewType(title).apply {
                setTitleColor(R.color.tag_2)
            })

            // Games are laid out two per row, each row preceded by item spacing. Five games give
            // rows [1,2], [3,4] and [5], and the last row holds a single game.
            games.chunked(2).forEach { pair ->
                val space = AppConfig2.itemSpace()
                items.add(SpaceViewType(space))
                val callback = gameCallback
                val gameSection = RemoteEvent.Companion.GameSectionType.PARTNERS
                items.add(TwoGamesViewType(pair as ArrayList<Game>, callback, gameSection))
            }
        }
        return items
    }

    private fun buildTournamentItems(context: Context): List<Any> {
        val items = mutableListOf<Any>()

        if (tournaments.isNotEmpty()) {
            val dividerSpace = AppConfig2.dividerSpace()
            items.add(SpaceViewType(dividerSpace))
            val title = context.getString(R.string.title_tournaments)
            items.add(TitleViewType(title).apply {
                setTitleColor(R.color.tag_2)
            })

            tournaments.forEach { tournament ->
                val space = AppConfig2.itemSpace()
                items.add(SpaceViewType(space))
                val callback = tournamentCallback
                items.add(TournamentViewType(tournament, callback, 0))
            }
        }
        return items
    }

    private fun buildLuckyEventItems(context: Context): List<Any> {
        val items = mutableListOf<Any>()

        if (luckyEvents.isNotEmpty()) {
            val dividerSpace = AppConfig2.dividerSpace()
            items.add(SpaceViewType(dividerSpace))
            val title = context.getString(R.string.text_lucky_events)
            items.add(TitleViewType(title).apply {
                setTitleColor(R.color.name_color)
            })

            luckyEvents.forEach { luckyEvent ->
                val space = AppConfig2.itemSpace()
                items.add(SpaceViewType(space))
                val callback = luckyEventsCallback
                items.add(LuckyEventItem(luckyEvent, callback, 0))
            }
        }
        return items
    }

    fun loadHomeData() {
        // Loading is cleared only after every response has been handled, whether or not each
        // request succeeded.
        coroutinesManager.scope().launch {
            val requests = ArrayList<BaseRequest>()
            requests.add(gamesRepo.createPartnerGamesRequest(partnerPromotion.partner.id))
            requests.add(tournamentsRepo.allTournamentsRequest(partnerPromotion.partner.id))
            requests.add(usersRepo.buildAllLuckyEventsRequest())

            // The order of responses does not matter, because handleResponses dispatches each one
            // by its id and not by its position.
            val responses = usersRepo.sendBatchRequests(requests)
            handleResponses(responses)

            loadingLiveData.postValue(false)
        }
    }

    // Dispatches each batched response by the id of the request it answers
    private suspend fun handleResponses(responses: ArrayList<ApiResult<*>>) {
        responses.forEach {
            // A response whose data is null, or whose id matches none of the three, is skipped.
            // Its list then keeps its previous contents.
            when ((it.data as BaseResponse?)?.id) {
                "tournament.getAll" -> handleTournamentsResult(it as ApiResult<AllTournamentsResponse>)
                "drawEvent.getAll" -> handleDrawEventsResult(it as ApiResult<DrawEventsResponse>)
                "get_all_partner_games" -> handlePartnerGamesResult(it as ApiResult<AllGamesResponse>)
            }
        }
    }

    private fun handleTournamentsResult(response: ApiResult<AllTournamentsResponse>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            // Joined tournaments come first and active ones are appended. The sort then decides
            // the final order, and the stable sort keeps joined before active when their remaining
            // times are equal.
            tournaments = RemoteMapper.toTournaments(response.data!!.result!!.tournaments.joined)
            tournaments.addAll(RemoteMapper.toTournaments(response.data!!.result!!.tournaments.active))
            tournaments.sortWith(EndTimeComparator())
        }
    }

    private fun handlePartnerGamesResult(response: ApiResult<AllGamesResponse>) {
        // Unlike the other two handlers, this one also checks that data and result are non-null. A
        // failed or empty response leaves the previous games in place.
        if (response.status == ApiResult.Status.SUCCESS && response.data != null && response.data!!.result != null) {
            games = RemoteMapper.toGames(response.data!!.result!!.games)
        }
    }

    private fun handleDrawEventsResult(response: ApiResult<DrawEventsResponse>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            // The list is cleared only on success. Only events whose partner id equals the current
            // partner's are kept, and events with no partner are dropped.
            luckyEvents.clear()
            RemoteMapper.toLuckyEvents(response.data!!.result!!.events).forEach {
                val partner = it.partner
                if (partner != null && partner.id == partnerPromotion.partner.id) {
                    luckyEvents.add(it)
                }
            }
        }
    }

    // Orders tournaments by the time remaining until they end
    class EndTimeComparator : Comparator<Tournament> {
        /**
         * Sorts in ascending order of remaining time, so the one ending soonest comes first. For
         * example, a tournament with 2 hours left sorts before one with 5 hours left.
         */
        override fun compare(o1: Tournament, o2: Tournament): Int {
            return compareValues(
                DateUtils.getRemainingMillis(o1.endTimestamp),
                DateUtils.getRemainingMillis(o2.endTimestamp)
            )
        }
    }
}
