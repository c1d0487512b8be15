/*
 * Checks login state and, for a logged-in user, refetches the user before calling the caller's
 * callback, or posts an error state if the fetch fails.
 */
package app.viewmodel

import app.coroutines.CoroutinesManager
import app.repository.UserRepository
import state.UiState
import remote.api.ApiResult
import kotlinx.coroutines.launch

class UserRefreshViewModel(
        val usersRepo: UserRepository,
        private val coroutinesManager: CoroutinesManager
) : BaseViewModel() {
    /**
     * Holds the result of the latest login check and stays false until the first loadUser
     * coroutine sets it.
     */
    var isReady = false;

    fun loadUser(callback: LoadCallback) {
        coroutinesManager.scope().launch {
            //pattern - first load the user, then do whatever we want
            isReady = usersRepo.isLoggedIn()
            if (isReady) {
                // The fetch runs in a second coroutine on the same scope, so loadUser returns
                // before either coroutine finishes.
                coroutinesManager.scope().launch {
                        val response = usersRepo.fetchUser()
                        if (response.status == ApiResult.Status.SUCCESS) {
                            callback.onLoaded()
                        } else {
                            // On failure onLoaded is not called, and observers of uiState get the
                            // error message and code.
                            uiState.postValue(
                                    UiState( UiState.ResultStatus.ResultCode.ERROR,
                                            response.errorMessage, response.code))

                        }
                }
            } else {
                //handle not logged in case
                callback.onLoaded()
            }
        }
    }

    interface LoadCallback {
        /**
         * onLoaded is a suspend function, so it runs inside the launching coroutine and may
         * suspend it.
         */
        suspend fun onLoaded()
    }
}
