package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import adapter.ViewType
import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.image.RemoteMapper
import app.list.viewtype.ListItemViewType
import app.repository.UserRepository
import com.syvaza.android.remote.response.user.GetMiningFriendsResponse
import com.syvaza.android.remote.response.user.GetMiningInfoResponse
import com.syvaza.arc8.android.app.helpers.tracking.EventTracker
import com.syvaza.arc8.android.app.model.mining.MiningData
import com.syvaza.arc8.android.app.model.mining.MiningUser
import com.syvaza.arc8.android.app.ui.view.common.ListItemView
import kotlinx.coroutines.launch
import remote.api.ApiResult

/**
 * View model of the GMEE mining team screen: the user's mining data and the members of the team,
 * one player row each. The team loads when the screen's view model is made and again on refresh.
 */
class MiningTeamViewModel(
    private val coroutinesManager: CoroutinesManager,
    val usersRepo: UserRepository,
    private val prefs: AppPrefs
) : BaseViewModel() {

    private val teamItems = MutableLiveData<List<ViewType>>()
    private var miningData: MiningData? = null
    private var miningUsers: List<MiningUser> = emptyList()

    init {
        refresh()
    }

    fun getTeamItems(): LiveData<List<ViewType>> = teamItems

    fun getMiningUsers(): List<MiningUser> = miningUsers

    fun getMiningData(): MiningData? = miningData

    fun getPrefs(): AppPrefs = prefs

    fun getAnalytics(): EventTracker = EventTracker

    /** A failed load posts its error and leaves the list as it was. */
    fun refresh() {
        coroutinesManager.scope().launch {
            val results = usersRepo.sendBatchRequests(
                listOf(usersRepo.buildMiningInfoRequest(), usersRepo.buildMiningFriendsRequest(0, 100))
            )
            val failed = results.firstOrNull { it.status != ApiResult.Status.SUCCESS }
            if (results.size < 2 || failed != null) {
                postError(failed)
                return@launch
            }
            (results[0].data as GetMiningInfoResponse).result?.let { miningData = RemoteMapper.toMiningData(it) }
            miningUsers = RemoteMapper.toMiningUsers((results[1].data as GetMiningFriendsResponse).result?.users ?: arrayListOf())
            teamItems.postValue(miningUsers.map {
                ListItemViewType(ListItemView.ListItemData(false, it.photo, it.nickname, null, null, null, null, null, 0))
            })
        }
    }
}
