package app.viewmodel

import app.repository.UserRepository
import app.coroutines.CoroutinesManager
import events.SingleEventLiveData
import state.UiState
import state.UiState.ResultStatus.ResultCode
import kotlinx.coroutines.launch
import remote.api.ApiResult

class SessionViewModel(
    val usersRepo: UserRepository,
    private val coroutinesManager: CoroutinesManager
) : BaseViewModel() {

    val success = SingleEventLiveData<Boolean>()
    private var loggedIn = false;

    /**
     * A logged-out user gets success right away. A logged-in user gets it only after fetchUser
     * succeeds; otherwise the error goes to uiState and success is never posted.
     */
    init {
        loggedIn = usersRepo.isLoggedIn()
        if (loggedIn) {
            coroutinesManager.scope().launch {
                val response = usersRepo.fetchUser()
                if (response.status == ApiResult.Status.SUCCESS) {
                    success.postValue(true)

                } else {
                    uiState.postValue(
                        UiState(
                            ResultCode.ERROR,
                            response.errorMessage,
                            response.code
                        )
                    )
                }
            }
        } else {
            success.postValue(true)
        }
    }

}
