/*
 * Pages through a leaderboard, requested from usersRepo with the key virtualTokenCents, and
 * publishes it as a list of view rows. loadNextPage and reset launch on the manager's scope and
 * take fetchLock. Then fetchVirtualTokens requests a page on the IO dispatcher,
 * handleLeaderboardResult appends it and updates the paging state and the current user, and
 * buildItems reposts every row. The fetch paths change earners, loadedCount and hasMore only while
 * holding fetchLock, and failures go to uiState.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutinesManager
import app.image.AppConfig2
import app.image.RemoteMapper
import app.leaderboard.TopEarner
import app.list.viewtype.ListItemViewType
import app.list.viewtype.SpaceViewType
import app.list.viewtype.TitleAndSubtitleViewType
import app.list.viewtype.ToggleItem
import adapter.ViewType
import app.repository.UserRepository
import state.UiState
import com.syvaza.android.remote.response.leaderboard.GetTopEarnersResponse
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.HeaderData
import com.syvaza.arc8.android.app.ui.view.common.ListItemView
import java.util.ConcurrentModificationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import remote.api.ApiResult

class TopEarnersViewModel(
    private val coroutinesManager: CoroutinesManager,
    val usersRepo: UserRepository
) : BaseViewModel() {


    /**
     * Offset of the next request, equal to the total rows received since the last reset.
     */
    private var loadedCount = 0
    private val pageSize = 10
    private val earners = arrayListOf<TopEarner>()
    /**
     * reset waits for this lock, while loadNextPage skips its fetch if the lock is already held.
     */
    private val fetchLock = Mutex()
    private var currentUser: TopEarner? = null
    var currentUserLiveData = MutableLiveData<TopEarner>()
        private set
    val itemsLiveData = MutableLiveData<ArrayList<ViewType>>()

    // Becomes true once a page shorter than pageSize arrives; further loading then stops.
    var hasMore = false
        private set

    /**
     * On success the current user is replaced and the page is appended. With pageSize 10, a page
     * of 10 leaves hasMore false and loadedCount 10, so the next request starts at 10. A page of 4
     * sets hasMore true and loadedCount 14. On failure only uiState is posted, and the paging
     * state is kept.
     */
    private fun handleLeaderboardResult(result: ApiResult<GetTopEarnersResponse>) {
        if (result.status == ApiResult.Status.SUCCESS) {
            val converters = RemoteMapper
            currentUser = converters.toTopEarner(result.data!!.result!!.authenticatedUser)
            currentUserLiveData.postValue(currentUser)
            val response = converters.toTopEarners(result.data!!.result!!.topEarners)
            earners.addAll(response)
            hasMore = response.size < pageSize
            loadedCount += response.size
        } else {
            uiState.postValue(
                UiState(
                    UiState.ResultStatus.ResultCode.ERROR,
                    result.errorMessage,
                    result.code
                )
            )
        }
    }

    /**
     * Clearing and refetching happen under one lock, so a loadNextPage arriving meanwhile is
     * dropped rather than appending to a half-cleared list.
     */
    fun reset() {
        coroutinesManager.scope().launch {
            fetchLock.withLock {
                hasMore = false
                earners.clear()
                loadedCount = 0
                fetchVirtualTokens()
            }
        }
    }

    fun loadNextPage() {
        coroutinesManager.scope().launch {
            // A fetch runs only while hasMore is false and no other fetch is running; otherwise this launch does nothing.
            if (fetchLock.tryLock()) {
                try {
                    if (!hasMore) fetchVirtualTokens()
                } finally {
                    fetchLock.unlock()
                }
            }
        }
    }

    /**
     * buildItems runs even after a failed request and reposts the rows already held.
     */
    private suspend fun fetchVirtualTokens() {
        withContext(Dispatchers.IO) {
            val result = usersRepo.fetchTopEarners("virtualTokenCents", loadedCount, pageSize)
            handleLeaderboardResult(result)
            buildItems()
        }
    }


    /**
     * Builds the rows afresh each time: fixed header rows, then one row per earner, flagged when
     * its user id equals the current user's.
     */
    fun buildItems() {
        val items = arrayListOf<ViewType>()
        items.add(SpaceViewType(24))

        val headerData = HeaderData(
            App.appContext.getString(R.string.title_top_earners),
            ""
        )

        items.add(TitleAndSubtitleViewType(headerData))

        val spacing = AppConfig2.topSpacing()
        items.add(SpaceViewType(spacing))
        items.add(ToggleItem(true))
        items.add(SpaceViewType(AppConfig2.bottomSpacing()))

        earners.forEach {
            items.add(
                ListItemViewType(
                    ListItemView.fromTopEarner(
                        currentUser?.user?.id == it.user.id,
                        it
                    )
                )
            )
        }
        try {
            itemsLiveData.postValue(items)
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }
    }
}
