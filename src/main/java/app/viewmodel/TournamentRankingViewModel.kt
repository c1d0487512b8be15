/*
 * Loads a tournament, its leading rankings and the rankings around the signed-in user in one batch
 * request, then turns the results into a flat list of row objects for a leaderboard screen.
 * loadTournament sends the three requests, and dispatchResponses routes each reply by its response
 * id to a handler that stores results in the private fields. buildItems only reads those fields,
 * so it must run after the handlers. Results reach the UI through tournamentLiveData and
 * rankingsLiveData.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData

import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.tournament.TournamentRankingResponse
import com.syvaza.android.remote.response.tournament.TournamentResponse
import com.syvaza.android.remote.response.tournament.TournamentSurroundingRankingResponse
import app.image.AppPrefs
import app.image.RemoteMapper
import app.list.viewtype.ThreeDotsViewType
import app.list.viewtype.ListItemViewType
import app.list.viewtype.SpaceViewType
import com.syvaza.arc8.android.app.model.tournament.Tournament
import com.syvaza.arc8.android.app.model.tournament.TournamentRanking
import app.repository.TournamentRepository
import app.repository.UserRepository
import app.tournament.ui.ShowFullLeaderboardViewType
import app.ui.gamecards.TopEarnersViewType
import com.syvaza.arc8.android.app.ui.view.common.ListItemView
import com.syvaza.arc8.android.app.ui.view.common.TopEarnersChartView
import app.coroutines.CoroutinesManager
import remote.api.ApiResult
import remote.api.ApiResult.Status.SUCCESS

import kotlinx.coroutines.launch

import retrofit2.Call

import java.util.ArrayList

class TournamentRankingViewModel(
    private val coroutinesManager: CoroutinesManager,
    val tournamentsRepo: TournamentRepository,
    val usersRepo: UserRepository,
    private val prefsProvider: AppPrefs
) : BaseViewModel() {

    /**
     * Stays null until a surrounding-ranking reply includes the authenticated user. buildItems
     * uses its rank to choose the layout and its user id to highlight the matching row.
     */
    private var userRanking: TournamentRanking? = null
    var leaderRanking: TournamentRanking? = null
        private set
    var tournament: Tournament? = null
        private set

    /**Id of the authenticated user from the surrounding ranking*/
    private var authenticatedUserId: Int = 0
    /**
     * Passed to the closing "show full leaderboard" row and called from the three-dots row. While
     * null, both rows do nothing when tapped.
     */
    var listener: ShowFullLeaderboardViewType.ShowFullLeaderboardCallback? = null

    val tournamentLiveData = MutableLiveData<Tournament>()
    val rankingsLiveData = MutableLiveData<ArrayList<Any>>()
    /**
     * Each successful handler replaces these lists outright rather than appending to them. A
     * failed reply therefore leaves the previous contents in place.
     */
    private var betterUsers = ArrayList<TournamentRanking>()
    private var worseUsers = ArrayList<TournamentRanking>()
    private var rankings = ArrayList<TournamentRanking>()

    /**Current user*/
    val authenticatedUser = RemoteMapper.toUser(usersRepo.getUserOrEmpty())

    /**
     * Replies are matched by the id carried in their data, not by their position in the batch. A
     * reply with null data or an unknown id is skipped.
     */
    private fun dispatchResponses(responses: ArrayList<ApiResult<*>>) {
        for (response in responses) {
            when ((response.data as BaseResponse?)?.id) {
                "tournament.get" ->
                    handleTournamentResponse(response as ApiResult<TournamentResponse>)
                "tournament.getRanking" ->
                    handleRankingResponse(response as ApiResult<TournamentRankingResponse>)
                "tournament.getSurroundingRanking" ->
                    handleSurroundingRankingResponse(response as ApiResult<TournamentSurroundingRankingResponse>)
            }
        }

    }

    /**
     * The mapped list is assumed to be ordered by rank, so its first entry becomes the leader. An
     * empty list leaves any earlier leaderRanking unchanged.
     */
    private fun handleRankingResponse(response: ApiResult<TournamentRankingResponse>) {
        if (response.status == SUCCESS) {
            response.data!!.result!!.let{
                rankings = RemoteMapper.toTournamentRankings(it.ranking)
                if (rankings.isNotEmpty()) {
                    leaderRanking = rankings[0]
                }
            }
        }
    }

    private fun handleTournamentResponse(response: ApiResult<TournamentResponse>) {
        if (response.status == SUCCESS) {
            tournament = RemoteMapper.toTournament(
                response.data!!.result!!.tournament,
                response.data!!.result!!.gameAlreadyPlayed
            )
        }
    }

    /**
     * When the reply has no authenticated user, userRanking and authenticatedUserId keep their
     * previous values. The better and worse user lists are still replaced.
     */
    private fun handleSurroundingRankingResponse(response: ApiResult<TournamentSurroundingRankingResponse>) {
        if (response.status == SUCCESS) {
            betterUsers =
                RemoteMapper.toTournamentRankings(response.data?.result!!.betterUsers)
            if(response.data?.result!!.authenticatedUser != null) {
                userRanking = RemoteMapper.toTournamentRanking(
                    response.data?.result!!.authenticatedUser!!
                )
                authenticatedUserId = userRanking!!.user.id
            }
            worseUsers =
                RemoteMapper.toTournamentRankings(response.data?.result!!.worseUsers)
        }
    }

    /**
     * Example: if the user's rank is 25, the limit drops to 6. Indexes 0–2 become top earners and
     * 3–5 become plain rows, followed by the dots row, betterUsers, the user and worseUsers. At
     * rank 7, or with no rank at all, indexes 0–2 are top earners and 3–9 are plain rows.
     */
    fun buildItems() {
        val items = ArrayList<Any>()
        //top places
        var topRankingsCount = 3
        //limit positions
        var positionsLimit = 10
        val ordinaryUserRow = ArrayList<TournamentRanking>()
        val topEarners = ArrayList<TournamentRanking>()
        var isUserOutsideTopPositions = false

        // A missing userRanking counts as rank 0, so the surrounding-user section is not added.
        if ((userRanking?.rank ?: 0) > positionsLimit) {
            //handle user case here
            positionsLimit = 6
            isUserOutsideTopPositions = true
        }
        for ((i, item) in rankings.withIndex()) {
            // Entries at or past the limit are skipped, but the loop still walks the whole list.
            when (i >= positionsLimit) {
                true -> { }
                else -> {
                    when (i < topRankingsCount) {
                        true -> topEarners.add(item)
                        else -> ordinaryUserRow.add(item)
                    }
                }
            }
        }

        // The chart row and spacer are added even when topEarners is empty.
        val topEarnerItems = TopEarnersChartView.TopEarner.fromRankings(topEarners)
        items.add(TopEarnersViewType(topEarnerItems))
        items.add(SpaceViewType(20))
        for (i in ordinaryUserRow) {
            items.add(
                ListItemViewType(
                    ListItemView.fromRanking(
                        userRanking != null && userRanking!!.user.id == i.user.id, i
                    )
                )
            )
        }
        if (isUserOutsideTopPositions && userRanking != null) {
            items.add(ThreeDotsViewType(object : ThreeDotsViewType.ClickCallback {
                override fun onClick() {
                    listener?.onShowFullLeaderboardClick()
                }
            }))
            for (i in betterUsers) {
                items.add(ListItemViewType(ListItemView.fromRanking(false, i)))
            }
            items.add(
                ListItemViewType(
                    ListItemView.fromRanking(true, userRanking!!)
                )
            )
            for (i in worseUsers) {
                items.add(ListItemViewType(ListItemView.fromRanking(false, i)))
            }
        }
        // The full-leaderboard row is always the last item, whatever else was built.
        items.add(ShowFullLeaderboardViewType(listener))
        // postValue is used because this runs inside a coroutine, and postValue may be called off
        // the main thread.
        rankingsLiveData.postValue(items)
    }

    fun loadTournament(tournamentId: Int) {
        coroutinesManager.scope().launch {
                val requests = ArrayList<Any>().apply {
                    add(tournamentsRepo.tournamentRequest(tournamentId))
                    add(tournamentsRepo.tournamentRankingRequest(tournamentId, 0, 10))
                    add(tournamentsRepo.surroundingRankingRequest(tournamentId, 1, 2))
                }
                dispatchResponses(usersRepo.sendBatchRequests(requests))
                // If the tournament reply failed, nothing is posted and buildItems is not called,
                // even when the ranking replies succeeded.
                if (tournament != null) {
                    if (tournament!!.authenticatedUser != null)
                        // The user on the tournament's authenticated entry is overwritten with the
                        // locally stored user.
                        tournament!!.authenticatedUser!!.user = authenticatedUser
                    tournamentLiveData.postValue(tournament!!)
                    buildItems()
                }
        }
    }
}
