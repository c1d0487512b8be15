package app.viewmodel

import adapter.ViewType

import androidx.lifecycle.MutableLiveData
import remote.api.ApiResult
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.user.GetUserResponse
import app.image.RemoteMapper
import com.syvaza.arc8.android.app.model.user.User
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import app.util.ScreenTracker
import app.coroutines.CoroutinesManager
import kotlinx.coroutines.launch
import app.list.item.ProfileHeaderItem

/**
 * Loads a user and builds the profile header item.
 */
class PublicProfileViewModel(
    val usersRepo: UserRepository,
    private val gamesRepo: GameCacheViewModel,
    private val coroutinesManager: CoroutinesManager,
    private val analyticsProvider: ScreenTracker

) : BaseViewModel() {

    /** Loaded user */
    lateinit var user: User
    val userLiveData = MutableLiveData<ArrayList<ViewType>>()

    /**
     * Sent as-is in the request, so it must be set before loadData.
     */
    var userId: Int = -1

    /**
     * Stores the user from the response.
     *
     * @param status result returned from the API call
     */
    private fun handleUserResponse(status: ApiResult<*>) {
        // A failed request leaves user unchanged and posts no error state.
        if (status.status == ApiResult.Status.SUCCESS) {
            val response = (status.data!! as GetUserResponse).result!!
            user = RemoteMapper.toUser(response.user)
        }
    }

    /**
     * Builds the list with the profile header of the loaded user.
     */
    private fun buildItems(): ArrayList<ViewType> {
        val items = ArrayList<ViewType>()
        // user stays uninitialized until a request succeeds, and this check posts an empty list
        // instead of throwing. A later failure posts the previously loaded user again.
        if (!::user.isInitialized) {
            return items
        }
        items.add(ProfileHeaderItem(user))
        return items
    }


    /**
     * Routes each HTTP response from the batch API call to the relevant handler.
     *
     * @param responses values returned from `sendBatchRequests`
     */
    private fun handleResponses(responses: ArrayList<ApiResult<*>>) {
        responses.forEach {
            // Null data becomes "", which matches no case, so that response is skipped.
            val id = (it.data as BaseResponse?)?.id ?: ""
            when (id) {
                "user.get" -> {
                    handleUserResponse(it)
                }
            }
        }
    }

    /**
     * Sends the user request and posts the built items.
     */
    fun loadData() {

        // Posts the items whether or not the request succeeded.
        coroutinesManager.scope().launch {

            //batch request array
            val batchRequestData = arrayListOf<Any>()

            // add user request
            batchRequestData.add(usersRepo.buildUserRequest(userId))

            //send batch request
            val apiResults = usersRepo.sendBatchRequests(batchRequestData)

            // handle all responses
            handleResponses(apiResults)

            // post changes to the UI
            userLiveData.postValue(buildItems())


        }
    }
}
