package app.viewmodel

import remote.api.ApiResult
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.game.GetGameSkillOverviewResponse
import app.image.RemoteMapper
import com.syvaza.arc8.android.app.model.game.Game
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import app.coroutines.CoroutinesManager
import state.UiState
import kotlinx.coroutines.launch

/**
 * Loads the game skill overview.
 */
class GameSkillViewModel(
    private val coroutinesManager: CoroutinesManager,
    val gamesRepo: GameCacheViewModel,
    val usersRepo: UserRepository
) : BaseViewModel() {

    /** Skill overview mapped from the response */
    var skillOverview = arrayListOf<Game>()
        /**
         * Replaced only on a successful response; after a failure the previous list remains.
         */
        private set

    /**
     * Stores the skill overview, or posts an error state.
     *
     * @param status result returned from the API call
     */
    private fun handleSkillOverviewResponse(status: ApiResult<*>) {
        // A SUCCESS response without a result of this type throws here.
        if (status.status == ApiResult.Status.SUCCESS) {
            val skillOverviewResponse =
                (status.data!! as GetGameSkillOverviewResponse).result!!
            skillOverview =
                RemoteMapper.toGames(
                    skillOverviewResponse.skillOverview
                )
        } else {
            // A failure leaves skillOverview untouched and passes the error message and code to
            // the UI.
            uiState.postValue(
                UiState(
                    UiState.ResultStatus.ResultCode.ERROR,
                    status.errorMessage,
                    status.code
                )
            )
        }
    }


    /**
     * Routes each HTTP response from the batch API call to the relevant handler.
     *
     * @param responses values returned from `sendBatchRequests`
     */
    private suspend fun handleResponses(responses: ArrayList<ApiResult<*>>) {
        responses.forEach {
            // Null data maps to "", which matches no case, so that response is dropped and no
            // error is posted.
            val id = (it.data as BaseResponse?)?.id ?: ""
            when (id) {
                "user.getGameSkillOverview" -> {
                    handleSkillOverviewResponse(it)
                }
            }
        }
    }

    /**
     * Sends the skill overview request and handles its response.
     */
    fun loadData() {
        // Loading is cleared after handling, whatever the outcome, including errors.
        coroutinesManager.scope().launch {
            //batch request array
            val batchRequestData = arrayListOf<Any>()

            // add skill overview request
            batchRequestData.add(gamesRepo.createGameSkillOverviewRequest(0, 100))

            //send batch request
            val apiResults = usersRepo.sendBatchRequests(batchRequestData)

            // handle all responses
            handleResponses(apiResults)

            // signalize end of the loading
            loadingLiveData.postValue(false)
        }
    }
}
