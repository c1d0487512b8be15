/*
 * Pages a tournament's ranking from the repository ten entries at a time and publishes it as a
 * list of view items through LiveData. resetAndRefresh clears the paging state and loads the first
 * page, while refreshRanking loads the next page unless the last one came back short. Both hold
 * the same mutex, so the offset, endReached and the accumulated rankings are changed by one load
 * at a time. Each load posts the authenticated user's own rank separately and then rebuilds the
 * whole item list from every ranking gathered so far.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import remote.api.ApiResult
import com.syvaza.android.remote.response.tournament.TournamentRankingResponse
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.R
import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.image.RemoteMapper
import app.list.viewtype.ListItemViewType
import app.list.viewtype.SpaceViewType
import app.list.viewtype.TitleAndSubtitleViewType
import com.syvaza.arc8.android.app.model.common.HeaderData
import com.syvaza.arc8.android.app.model.tournament.Tournament
import com.syvaza.arc8.android.app.model.tournament.TournamentRanking
import com.syvaza.arc8.android.app.model.user.User
import app.repository.TournamentRepository
import app.repository.UserRepository
import state.UiState
import com.syvaza.arc8.android.app.ui.view.common.ListItemView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class LeaderboardViewModel(
    private val coroutinesManager: CoroutinesManager,
    private val tournamentsRepo: TournamentRepository,
    private val usersRepo: UserRepository,
    private val prefsProvider: AppPrefs
) : BaseViewModel() {

    /**
     * Set when a page returns fewer than pageSize entries; refreshRanking then stops requesting
     * more.
     */
    private var endReached = false
    /**
     * Count of ranking entries received so far, sent as the offset of the next page request.
     */
    private var rankingOffset = 0

    /**
     * Must be assigned before resetAndRefresh or refreshRanking runs, since loadRanking reads its
     * id; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var tournament: Tournament

    private val leaderboardLiveData: MutableLiveData<List<Any>> = MutableLiveData()

    private val userRankLiveData: MutableLiveData<TournamentRanking> = MutableLiveData()

    /**
     * Read once at construction; buildItems compares each ranking's user id with this to flag the
     * current user's row.
     */
    private var currentUser: User = RemoteMapper.toUser(usersRepo.getUserOrEmpty())

    private var rankings: ArrayList<TournamentRanking> = ArrayList()

    private val pageSize = 10

    private val loadMutex = Mutex()

    /**
     * On success, posts the caller's own rank if present, then advances paging: at offset 10, a
     * page of 4 gives offset 14 and endReached true, while a full page of 10 keeps endReached
     * false. On failure, posts an error UiState and leaves offset, rankings and endReached
     * unchanged.
     */
    private fun handleRankingResponse(resource: ApiResult<TournamentRankingResponse>) {
        if (resource.status == ApiResult.Status.SUCCESS) {
            resource.data!!.result!!.authenticatedUser?.let {
                userRankLiveData.postValue(RemoteMapper.toTournamentRanking(it))
            }
            endReached = resource.data!!.result!!.ranking.size < pageSize
            rankingOffset += resource.data!!.result!!.ranking.size
            rankings.addAll(RemoteMapper.toTournamentRankings(resource.data!!.result!!.ranking))
        } else {
            uiState.postValue(
                UiState(
                    UiState.ResultStatus.ResultCode.ERROR, resource.errorMessage, resource.code
                )
            )
        }
    }

    /**
     * Runs under loadMutex so a reset cannot interleave with a page load that is still appending
     * entries.
     */
    fun resetAndRefresh() {
        coroutinesManager.scope().launch {
            loadMutex.withLock {
                endReached = false
                rankings.clear()
                rankingOffset = 0
                loadRanking()
            }
        }
    }

    /**
     * Rebuilds the list from scratch: a title header, a spacer of 52, then one row per accumulated
     * ranking in received order. postValue is used because this runs on the IO dispatcher inside
     * loadRanking.
     */
    fun buildItems() {
        try {
            val list = mutableListOf<Any>()
            val data = HeaderData(
                App.appContext.getString(R.string.title_leaderboard), ""
            )
            list.add(TitleAndSubtitleViewType(data))

            list.add(
                SpaceViewType(
                    52
                )
            )

            for (ranking in rankings) {
                list.add(
                    ListItemViewType(
                        ListItemView.fromRanking(
                            ranking.user?.id == currentUser.id, ranking
                        )
                    )
                )
            }

            // async update
            leaderboardLiveData.postValue(list)
        } catch (e: Exception) {
            // Any exception here leaves the previously posted list in place.
            e.printStackTrace()
        }
    }

    /**
     * Fetches the page at the current offset on the IO dispatcher, updates paging state, then
     * rebuilds items; both callers hold loadMutex around it.
     */
    private suspend fun loadRanking() {
        withContext(Dispatchers.IO) {
            handleRankingResponse(
                tournamentsRepo.fetchTournamentRanking(
                    tournament.id, rankingOffset, pageSize
                )
            )
            buildItems()
        }
    }

    /**
     * Loads the next page; once endReached is set, calls do nothing until resetAndRefresh clears
     * it.
     */
    fun refreshRanking() {
        coroutinesManager.scope().launch {
            loadMutex.withLock {
                if (!isEndReached()) {
                    loadRanking()
                }
            }
        }
    }

    fun isEndReached(): Boolean {
        return endReached
    }

    fun getLeaderboardLiveData(): MutableLiveData<List<Any>> {
        return leaderboardLiveData
    }

    fun getUserRankLiveData(): MutableLiveData<TournamentRanking> {
        return userRankLiveData
    }

}
