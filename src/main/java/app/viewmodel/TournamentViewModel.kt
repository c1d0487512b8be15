package app.viewmodel

import androidx.lifecycle.MutableLiveData
import remote.api.ApiResult
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.tournament.TournamentRankingResponse
import com.syvaza.android.remote.response.tournament.TournamentResponse
import com.syvaza.android.remote.response.tournament.TournamentSurroundingRankingResponse
import app.image.AppPrefs
import app.image.RemoteMapper
import app.list.viewtype.ThreeDotsViewType
import app.list.viewtype.ListItemViewType
import com.syvaza.arc8.android.app.model.tournament.Tournament
import com.syvaza.arc8.android.app.model.tournament.TournamentRanking
import com.syvaza.arc8.android.app.model.tournament.TournamentResult
import com.syvaza.arc8.android.app.model.tournament.UserTournamentResult
import com.syvaza.arc8.android.app.model.user.User
import app.repository.TournamentRepository
import app.repository.UserRepository
import com.syvaza.arc8.android.app.ui.view.common.ListItemView
import app.coroutines.CoroutinesManager
import kotlinx.coroutines.launch

/**
 * Loads a tournament with its rankings and builds the ranking preview items.
 */
class TournamentViewModel(
    private val tournamentsRepo: TournamentRepository,
    val usersRepo: UserRepository,
    private val coroutinesManager: CoroutinesManager,
    private val prefsProvider: AppPrefs
)  : BaseViewModel() {

    /**
     * Must be set, through applyTournamentEntry, before loadData, which reads its id; the
     * surrounding-ranking handler also writes to it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tournament: Tournament
    /**
     * Set only by applyTournamentEntry; reading it before that call throws.
     */
    lateinit var tournamentResult: TournamentResult
    val items = MutableLiveData<ArrayList<Any?>>()
    private var betterPlayers = ArrayList<TournamentRanking>()
    private var worsePlayers = ArrayList<TournamentRanking>()
    /**
     * Null selects the layout for a user without a ranking in updateItems.
     */
    var authenticatedRanking: TournamentRanking? = null
        private set
    private var authenticatedUserId = 0
    var firstRanking: TournamentRanking? = null
        private set
    /**
     * Stays empty when the ranking request fails, so the top-4 layout then shows no rows and no
     * button.
     */
    private var rankings = ArrayList<TournamentRanking>()

    /**
     * Stores the top ranking of the tournament.
     *
     * @param response backend response with ranking data
     */
    private fun handleRankingResponse(response: ApiResult<*>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            // A SUCCESS response must carry data of this type with a non-null result; otherwise
            // this throws, and the remaining handlers and updateItems are skipped.
            val tournamentResponse = (response.data!! as TournamentRankingResponse).result!!
            rankings =
                RemoteMapper.toTournamentRankings(tournamentResponse.ranking)

            // get first place ranking
            if (rankings.isNotEmpty()) {
                // An empty ranking keeps firstRanking from an earlier load instead of clearing it.
                firstRanking = rankings[0]
            }
        }
    }

    /**
     * Converts all tournament-related responses from a batch call into UI state.
     *
     * @param responses responses returned by `sendBatchRequests`
     */
    private fun handleResponses(responses: ArrayList<ApiResult<*>>) {
        // Responses are handled in list order. The surrounding handler attaches its lists to
        // whichever tournament object is current at that moment. Null data gives a null id and,
        // like unknown ids, is skipped.
        responses.forEach { response ->
            when ((response.data as BaseResponse?)?.id) {
                "tournament.get" -> {
                    handleTournamentResponse(response)
                }
                "tournament.getSurroundingRanking" -> {
                    handleSurroundingResponse(response)
                }
                "tournament.getRanking" -> {
                    handleRankingResponse(response)
                }
            }
        }
    }

    /**
     * Stores the rankings surrounding the authenticated user.
     *
     * @param response backend response with surrounding ranking data
     */
    private fun handleSurroundingResponse(response: ApiResult<*>) {
        if (response.status == ApiResult.Status.SUCCESS) {

            val rankingResult =
                (response.data!! as TournamentSurroundingRankingResponse).result!!

            //better players
            betterPlayers = RemoteMapper.toTournamentRankings(rankingResult.betterUsers)

            //authenticated user
            if (rankingResult.authenticatedUser != null) {
                // Replaced only when the user appears in the response; otherwise the earlier
                // value, or null, stays and decides the layout.
                authenticatedRanking =
                    RemoteMapper.toTournamentRanking(rankingResult.authenticatedUser!!)
                authenticatedUserId = authenticatedRanking!!.user.id
            }

            //worse players
            worsePlayers = RemoteMapper.toTournamentRankings(
                rankingResult.worseUsers
            )

            // Requires tournament to be initialized; otherwise this throws.
            tournament.betterPlayers = this.betterPlayers
            tournament.worsePlayers = this.worsePlayers
        }
    }

    /**
     * Stores the tournament metadata.
     *
     * @param response backend response with tournament details
     */
    private fun handleTournamentResponse(response: ApiResult<*>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            //parse tournament
            val tournamentResponse = (response.data!! as TournamentResponse).result!!
            // Assigns a new reference, so lists attached to the previous object by the surrounding
            // handler do not carry over to it.
            tournament = RemoteMapper.toTournament(tournamentResponse.tournament, true)
        }
    }

    /**
     * Sets the tournament and its result. A given result uses up one entry;
     * without one, a result is built from the authenticated user's entry.
     *
     * @param updatedTournament updated tournament snapshot
     * @param tournamentResult optional result of the played entry
     */
    fun applyTournamentEntry(updatedTournament: Tournament, tournamentResult: TournamentResult?) {
        // Kept by reference, so the decrement below also changes the caller's instance. Example: 3
        // entries left and a non-null result leave 2.
        tournament = updatedTournament
        tournamentResult?.run {
            tournament.numberOfEntriesLeft -= 1
        }
        // Without a result, both score fields take the authenticated user's score. With no
        // authenticated user it falls back to score 0, rank 10 and User.createDefault().
        this.tournamentResult = tournamentResult ?: TournamentResult(
            UserTournamentResult(
                tournament.authenticatedUser?.score ?: 0,
                tournament.authenticatedUser?.score ?: 0,
                tournament.authenticatedUser?.rank ?: 10,
                tournament.authenticatedUser?.user ?: User.createDefault(),
                tournament.authenticatedUser?.reward
            )
        )
    }

    /**
     * Builds the ranking preview list.
     */
    fun updateItems() {
        // Layouts: rank above 4 gives first place, button, last better player, the user and first
        // worse player. Rank 1 to 4 gives up to four top rows plus a button when more exist. No
        // ranking gives first place, button and first worse player.
        val localItems = ArrayList<Any?>()

        // ranking of the authenticated user
        authenticatedRanking?.run {


            // 1. user is ranked below the top 4
            if (rank > 4) {

                // first place
                firstRanking?.run {
                    val listItemViewData = ListItemView.fromRanking(false, this)
                    localItems.add(ListItemViewType(listItemViewData))
                }

                // button
                localItems.add(ThreeDotsViewType(null))

                // better position
                if (rank > 2) {
                    // last() throws NoSuchElementException on an empty list, so this relies on
                    // betterPlayers holding at least one entry whenever rank is above 4.
                    val betterRanking = betterPlayers.last()
                    val betterListItemViewData = ListItemView.fromRanking(false, betterRanking)
                    localItems.add(ListItemViewType(betterListItemViewData))
                }

                // current user position
                if (rank != 1) {
                    val listItemViewData = ListItemView.fromRanking(true, this)
                    localItems.add(ListItemViewType(listItemViewData))
                }

                // worse position
                if (worsePlayers.isNotEmpty()) {
                    val worseRanking = worsePlayers.first()
                    val worseListItemViewData = ListItemView.fromRanking(false, worseRanking)
                    localItems.add(ListItemViewType(worseListItemViewData))
                }
            }
            // 2. user is within the top 4
            else {

                // Example: 5 rankings give 4 rows and a button; 3 rankings give 3 rows and no
                // button.
                val maxRankingPlaces = 4
                var currentRanking: TournamentRanking

                for (index in rankings.indices) {

                    if (index < maxRankingPlaces) {
                        // The row is highlighted when its user id matches the authenticated user,
                        // so the highlight follows identity, not rank.
                        currentRanking = rankings[index]

                        // highlight the row of the authenticated user
                        val listItemViewData =
                            ListItemView.fromRanking(authenticatedRanking!!.user.id == currentRanking.user.id, currentRanking)

                        // add row
                        localItems.add(ListItemViewType(listItemViewData))
                    }
                }

                // add button when more rankings exist
                if (rankings.size > maxRankingPlaces) {
                    localItems.add(ThreeDotsViewType(null))
                }
            }
        } ?: run {

            // first place
            firstRanking?.run {
                // Reached only when authenticatedRanking is null. The button below is added even
                // when there is no first place.
                val listItemViewData = ListItemView.fromRanking(false, this)
                localItems.add(ListItemViewType(listItemViewData))
            }

            // button
            localItems.add(ThreeDotsViewType(null))

            // worse position
            if (worsePlayers.isNotEmpty()) {
                val worseRanking = worsePlayers.first()
                val worseListItemViewData = ListItemView.fromRanking(false, worseRanking)
                localItems.add(ListItemViewType(worseListItemViewData))
            }

        }

        // post changes to the UI
        items.postValue(localItems)
    }

    /**
     * Loads the tournament, the surrounding ranking and the top ranking in one batch.
     */
    fun loadData() {

        // Sends all three requests as one batch. Items are built only after every response is
        // handled. Loading is cleared even when requests fail, since the handlers skip failed
        // responses.
        coroutinesManager.scope().launch {

            //batch request array
            val mbatchRequestData = arrayListOf<Any>()

            // add tournament request
            mbatchRequestData.add(
                tournamentsRepo.tournamentRequest(tournament.id)
            )

            // add surrounding ranking request
            mbatchRequestData.add(
                tournamentsRepo.surroundingRankingRequest(
                    tournament.id,
                    2,
                    12
                )
            )

            // add tournament ranking request
            mbatchRequestData.add(
                tournamentsRepo.tournamentRankingRequest(tournament.id,0,5)
            )

            //send batch request
            val apiResults = usersRepo.sendBatchRequests(mbatchRequestData)

            // handle all responses
            handleResponses(apiResults)

            // update items
            updateItems()

            // signalize end of the loading
            loadingLiveData.postValue(false)


        }
    }
}
