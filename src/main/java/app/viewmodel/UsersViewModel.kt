package app.viewmodel

import adapter.ViewType
import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutinesManager
import app.image.RemoteMapper
import app.list.viewtype.ListItemViewType
import app.repository.UserRepository
import com.syvaza.arc8.android.app.ui.view.common.ListItemView
import kotlinx.coroutines.launch
import remote.api.ApiResult

/**
 * The users list: the players ranked by what they earned ("leaderboard.getTopEarners"), one row
 * each, the signed-in user's row highlighted; a row opens that player's profile.
 */
class UsersViewModel(
    private val usersRepository: UserRepository,
    private val coroutinesManager: CoroutinesManager,
) : BaseViewModel() {

    /** The rows the last successful refresh loaded. */
    var items: List<ViewType> = emptyList()
        private set

    /** Posted when a refresh ends: true when there are players to list, false when none or it failed. */
    val isLoading = MutableLiveData<Boolean>()

    /** A page the screen is asked to open, by the id PageNavigator takes (a player's id). */
    val pageRequests = MutableLiveData<Int>()

    fun refresh() {
        coroutinesManager.scope().launch {
            val result = usersRepository.fetchTopEarners("virtualTokenCents", 0, PAGE_SIZE)
            if (result.status == ApiResult.Status.SUCCESS) {
                val me = RemoteMapper.toTopEarner(result.data!!.result!!.authenticatedUser).user.id
                items = RemoteMapper.toTopEarners(result.data!!.result!!.topEarners).map {
                    ListItemViewType(ListItemView.fromTopEarner(it.user.id == me, it))
                }
            }
            isLoading.postValue(result.status == ApiResult.Status.SUCCESS && items.isNotEmpty())
        }
    }

    private companion object {
        const val PAGE_SIZE = 50
    }
}
