/*
 * Loads a user's activity feed in pages, sorts it into new and past lists and turns those lists
 * into rows for display. refresh fetches the first page of unread activities through a batch
 * request, and loadMore fetches later pages of all activities; both run on the IO scope. Each
 * response goes through handleActivitiesResponse, which fills the two lists and advances
 * loadedCount. The lists and loadedCount are shared between those coroutines and callers of
 * getItems, so writes and reads lock on the view model instance. claimReward sends a claim and, on
 * success, reports the first returned activity to the registered ClaimCallback on the main scope.
 */
package app.viewmodel

import adapter.ViewType

import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutinesManager
import app.image.AppConfig2
import app.image.AppPrefs
import app.image.RemoteMapper
import app.list.viewtype.SpaceViewType
import app.list.viewtype.TitleViewType
import app.repository.UserRepository
import app.ui.pastactivity.PastActivityViewType
import state.UiState
import state.UiState.ResultStatus.ResultCode.ERROR
import remote.api.ApiResult
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.user.ActivityResponse
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.activity.UserActivity
import com.syvaza.arc8.android.app.model.currency.Token
import com.syvaza.arc8.android.app.model.user.User
import java.util.ConcurrentModificationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class UserActivitiesViewModel(
    private val coroutinesManager: CoroutinesManager,
    val usersRepo: UserRepository,
    val prefsProvider: AppPrefs
) : BaseViewModel() {

    /**
     * Set only through setCallbacks; until then every row is built with a null callback.
     */
    private var expiredBattleCallback: PastActivityViewType.Callback? = null
    var claimActivityCallback: ClaimCallback? = null
        private set
    private val user: User
    /**
     * Offset for the next request; zero means the next successful response is treated as the first
     * page.
     */
    var loadedCount = 0
    var hasMore = false
    private val pageSize = 100
    /**
     * Lets only one loadMore request run at a time; the flag is cleared in a finally block, even
     * if the request throws.
     */
    private val loadingMore = AtomicBoolean(false)

    val newActivities = ArrayList<UserActivity>()
    val pastActivities = ArrayList<UserActivity>()

    init {
        user = RemoteMapper.toUser(usersRepo.getUserOrEmpty())
    }

    private suspend fun handleActivitiesResponse(apiResult: ApiResult<ActivityResponse>) {
        if (apiResult.status == ApiResult.Status.SUCCESS) {
            // Locks on the same monitor as getItems and refresh, so the lists are not changed
            // while rows are being built from them.
            synchronized(this) {
                val result = (apiResult.data as ActivityResponse).result
                val activities = result!!.activities
                // set when fewer than a full page came back
                hasMore = activities.size < pageSize
                // Both lists are cleared on the first page, because refresh resets only
                // pastActivities.
                if (loadedCount == 0)
                    try {
                        newActivities.clear()
                        pastActivities.clear()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                for (activity in RemoteMapper.toSomeActivities(activities)) {
                    // Only the first page can add to newActivities; later pages put every activity
                    // in pastActivities. Example: a first page of 30 with 5 new gives 5 new, 25
                    // past and loadedCount 30.
                    if (loadedCount == 0 && activity.isNewActivity())
                        newActivities.add(activity)
                    else
                        pastActivities.add(activity)
                }
                // Advances by the raw response count, not by the size of the mapped list.
                loadedCount += activities.size
            }
        } else
            uiState.postValue(UiState(ERROR, apiResult.errorMessage, apiResult.code))
    }

    /**
     * Only a successful, non-empty response leads to the callback and the preference check.
     */
    private fun checkFoodReward(apiResult: ApiResult<*>) {
        if (apiResult.status == ApiResult.Status.SUCCESS) {
            val activities = (apiResult.data as ActivityResponse?)?.result?.activities
            if (activities != null && activities.isNotEmpty()) {
                val list = RemoteMapper.toSomeActivities(activities)
                if (list.isNotEmpty()) {
                    coroutinesManager.mainScope.launch {
                        claimActivityCallback?.onActivityClaimed(list[0])
                        // Only the first virtual token of the first activity's reward is checked;
                        // a FOOD type sets the preference that asks for an inventory refresh.
                        val type = list[0].reward.virtualTokens?.firstOrNull()?.getType()
                        if (Token.TokenType.FOOD == type)
                            prefsProvider.putBoolean(AppPrefs.keyRefreshInventory, true)
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun handleResponses(list: ArrayList<ApiResult<*>>) {
        for (apiResult in list) {
            // Results are routed by response id; any id other than user.getActivities is ignored.
            val response = apiResult.data as BaseResponse?
            when (response?.id) {
                "user.getActivities" -> {
                    handleActivitiesResponse(apiResult as ApiResult<ActivityResponse>)
                }
            }
        }
    }

    /**
     * Each non-empty list becomes a section of a space, a title, a space and then one row per
     * activity, with new before past. A ConcurrentModificationException stops the build, and the
     * rows added so far are returned.
     */
    private fun buildItems(): List<ViewType> {
        val items = ArrayList<ViewType>()
        try {
            if (newActivities.isNotEmpty()) {
                items.add(SpaceViewType(AppConfig2.spaceBefore))
                val title = App.appContext.getString(R.string.title_new_activity)
                items.add(TitleViewType(title))
                items.add(SpaceViewType(AppConfig2.spaceAfter))
                for (activity in newActivities) {
                    items.add(PastActivityViewType(activity, expiredBattleCallback))
                }
            }
            if (pastActivities.isNotEmpty()) {
                items.add(SpaceViewType(AppConfig2.spaceBefore))
                val title = App.appContext.getString(R.string.title_past_activity)
                items.add(TitleViewType(title))
                items.add(SpaceViewType(AppConfig2.spaceAfter))
                for (activity in pastActivities) {
                    items.add(PastActivityViewType(activity, expiredBattleCallback))
                }
            }
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }
        return items
    }

    fun getItems(): List<ViewType> {
        return synchronized(this) { buildItems() }
    }

    fun refresh() {
        synchronized(this) {
            // Resetting loadedCount to zero makes the coming response clear both lists and refill
            // newActivities.
            pastActivities.clear()
            loadedCount = 0
        }
        loadingLiveData.postValue(true)
        coroutinesManager.ioScope.launch {
            // The first page asks only for unread activities. loadMore pages ask for all.
            val leaders = arrayListOf(
                usersRepo.buildActivityRequest(loadedCount, pageSize, UserActivity.filterUnread)
            )
            val list = usersRepo.sendBatchRequests(leaders)
            // Responses are handled before loading is posted false, so observers see loading end
            // only after the lists are updated.
            handleResponses(list)
            loadingLiveData.postValue(false)
        }
    }

    fun loadMore() {
        // Returns at once if a page request is already in flight.
        if (!loadingMore.compareAndSet(false, true)) return
        coroutinesManager.ioScope.launch {
            try {
                // The offset is the count loaded so far; after one full page of 100 the request
                // starts at 100.
                val apiResult = usersRepo.fetchActivities(loadedCount, pageSize, UserActivity.filterAll)
                handleActivitiesResponse(apiResult)
                loadingLiveData.postValue(false)
            } finally {
                loadingMore.set(false)
            }
        }
    }

    fun claimReward(activityId: Int) {
        coroutinesManager.ioScope.launch {
            val result = usersRepo.claimActivity(activityId)
            checkFoodReward(result)
        }
    }

    /**
     * Must be called before getItems for the rows to carry the expired battle callback.
     */
    fun setCallbacks(expiredBattleCallback: PastActivityViewType.Callback, claimActivityCallback: ClaimCallback) {
        this.expiredBattleCallback = expiredBattleCallback
        this.claimActivityCallback = claimActivityCallback
    }

    interface ClaimCallback {
        fun onActivityClaimed(activity: UserActivity)
    }

}
