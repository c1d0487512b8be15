/*
 * Loads the user's joined leagues and a daily crypto league in one batch request, then fetches
 * each joined league's top ranking and the rankings around the user, and turns the results into
 * view items for the screen. loadData runs it all in one coroutine. handleResponses fills
 * joinedLeagues, selectedLeague and dailyCrypto, and then loadLeaderboards fills each League's
 * ranking fields in place and posts false to loadingLiveData. getItems reads these same fields, so
 * it shows whatever has loaded when it is called, and one LeagueRanksViewType instance is reused
 * across calls.
 */
package app.viewmodel

import adapter.ViewType
import app.coroutines.CoroutinesManager
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.league.GetDailyCryptoResponse
import com.syvaza.android.remote.response.league.GetJoinedLeagueResponse
import com.syvaza.android.remote.response.league.GetLeagueRankingResponse
import com.syvaza.android.remote.response.league.GetLeagueSurroundingRankingResponse
import app.list.viewtype.SpaceViewType
import league.view.LeagueListener
import league.view.LeagueRankViewType
import league.view.LeagueRanksViewType
import league.League
import kotlinx.coroutines.launch
import remote.api.ApiResult
import app.repository.UserRepository
import app.image.AppConfig2
import app.image.RemoteConfigHelper
import app.image.RemoteMapper
import java.util.ConcurrentModificationException

class LeagueRankingViewModel(
    private val coroutinesManager: CoroutinesManager,
    val usersRepo: UserRepository
) : BaseViewModel() {

    /**
     * First league of the last non-empty joined-league list; a later successful but empty list
     * leaves it unchanged, and it decides whether the ranking and league header items are built.
     */
    private var selectedLeague: League? = null
    private var dailyCrypto: League? = null
    /**
     * Created by the first getItems call that has a selected league, then updated in place, so the
     * UI keeps the same item instance across rebuilds.
     */
    var rankingAdapter: LeagueRanksViewType? = null
        private set
    private var leagueRankCallback: LeagueRankViewType.LeagueRankCallback? = null
    private var joinedLeagues: ArrayList<League> = ArrayList()
    /**
     * One list that getItems clears and refills, so a caller holding an earlier result sees it
     * change.
     */
    private val items = ArrayList<ViewType>()


    /**
     * The batch must be handled first, so that joinedLeagues holds the new leagues before their
     * leaderboards are fetched.
     */
    fun loadData() {
        coroutinesManager.scope().launch {
            val payload = arrayListOf<Any>().apply {
                add(usersRepo.buildJoinedLeagueRequest())
                add(usersRepo.buildDailyCryptoRequest())
            }
            // Each response's data carries an id, which handleResponses uses to route it, so the
            // order of the responses does not matter.
            val responses = usersRepo.sendBatchRequests(payload)
            handleResponses(responses)
            loadLeaderboards()
        }
    }

    private suspend fun loadLeaderboards() {
        // The league list may be replaced while the rankings are loading
        try {
            for (league in joinedLeagues) {
                // Read again for each league, so the remote value, or 25 by default, sets how many
                // top positions each request asks for.
                val limit = RemoteConfigHelper.getRemoteConfigIntOrDefault("app_league_leaderboard_positions_shown", 25)
                // A failed request leaves the league's earlier rankings untouched, since only a
                // SUCCESS status writes fields.
                val response = usersRepo.fetchLeagueRanking(league.id, limit)
                if (response.status == ApiResult.Status.SUCCESS) {
                    val conv = RemoteMapper
                    val result = (response.data as GetLeagueRankingResponse).result!!
                    league.rankings = conv.toLeagueRankings(result.ranking)
                    league.authenticatedUser = conv.toLeagueRanking(result.authenticatedUser)
                }
                val nearbyResponse = usersRepo.fetchLeagueSurroundingRanking(league.id)
                if (nearbyResponse.status == ApiResult.Status.SUCCESS) {
                    val conv = RemoteMapper
                    val nearbyResult = (nearbyResponse.data as GetLeagueSurroundingRankingResponse).result!!
                    league.betterUsers = conv.toLeagueRankings(nearbyResult.betterUsers)
                    league.worseUsers = conv.toLeagueRankings(nearbyResult.worseUsers)
                    // Overwrites the authenticated user taken from the top ranking, so when both
                    // requests succeed the surrounding-ranking value is kept.
                    league.authenticatedUser = conv.toLeagueRanking(nearbyResult.authenticatedUser)
                }
            }
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }
        // Posted whether or not any request succeeded, once the loop finishes or stops on a
        // ConcurrentModificationException.
        loadingLiveData.postValue(false)
    }

    private suspend fun handleResponses(responses: ArrayList<ApiResult<*>>) {
        for (response in responses) {
            // A response with no data, a null id or an unknown id matches no branch and is
            // ignored.
            when ((response.data as BaseResponse?)?.id) {
                "league.getJoined" -> handleJoinedLeague(response as ApiResult<GetJoinedLeagueResponse>)
                "league.getDailyCrypto" -> handleDailyCrypto(response as ApiResult<GetDailyCryptoResponse>)
            }
        }
    }

    private fun handleDailyCrypto(response: ApiResult<GetDailyCryptoResponse>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            val conv = RemoteMapper
            dailyCrypto = conv.toLeagueFromDailyCrypto(response.data?.result)
        }
    }

    /**
     * On success the field gets a new mapped list, while a failure keeps the earlier leagues and
     * selection.
     */
    private fun handleJoinedLeague(response: ApiResult<GetJoinedLeagueResponse>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            joinedLeagues.clear()
            val conv = RemoteMapper
            val result = response.data!!.result!!
            val joinedLeagues = conv.toLeagues(result.leagues)
            this.joinedLeagues = joinedLeagues
            if (!joinedLeagues.isEmpty()) {
                selectedLeague = joinedLeagues[0]
            }
        }
    }

    fun setLeagueRankCallback(leagueRankCallback: LeagueRankViewType.LeagueRankCallback) {
        this.leagueRankCallback = leagueRankCallback
    }

    /**
     * With no joined leagues the result is empty; otherwise the ranking item comes first, then the
     * spacer and league header, so a selected league gives three items.
     */
    fun getItems(): List<ViewType> {
        items.clear()
        if (!joinedLeagues.isEmpty()) {
            items.addAll(buildLeaderboardItems())
            items.addAll(buildHeaderItems())
        }
        return items
    }

    private fun buildLeaderboardItems(): ArrayList<ViewType> {
        val list: ArrayList<ViewType> = ArrayList()
        selectedLeague?.let {
            if (rankingAdapter == null) {
                rankingAdapter = LeagueRanksViewType(joinedLeagues, leagueRankCallback, dailyCrypto)
            } else {
                // Pushes the latest leagues, callback and daily crypto league into the reused
                // item, so a rebuild after new data shows them.
                rankingAdapter!!.leagues = joinedLeagues
                rankingAdapter!!.callback = leagueRankCallback
                rankingAdapter!!.arc8League = dailyCrypto
            }
            list.add(rankingAdapter!!)
        }
        return list
    }

    private fun buildHeaderItems(): ArrayList<ViewType> {
        val items = ArrayList<ViewType>()
        try {
            val headerSpacing = AppConfig2.headerSpacing
            items.add(SpaceViewType(headerSpacing))
            // Without a selected league only the spacer is added.
            selectedLeague?.let {
                items.add(LeagueListener(it))
            }
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }
        return items
    }

    fun getSelectedLeague(): League? {
        return selectedLeague
    }

}
