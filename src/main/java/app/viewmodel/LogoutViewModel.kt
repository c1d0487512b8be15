/*
 * Runs logout through the repository's deleteAccount call on a background scope and reports the
 * outcome as a UiState on result, clearing stored preferences and session data only when the call
 * succeeds.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.cache.RemotePrefs
import app.image.AppPrefs
import app.repository.UserRepository
import app.coroutines.CoroutinesManager
import com.syvaza.arc8.android.app.App
import state.UiState
import state.UiState.ResultStatus.ResultCode
import kotlinx.coroutines.launch
import remote.api.ApiResult
import session.SessionCleaner

class LogoutViewModel(
    private var usersRepo: UserRepository,
    private var coroutinesManager: CoroutinesManager,
    private val prefsProvider: AppPrefs
) : BaseViewModel() {
    val result: MutableLiveData<UiState> = MutableLiveData()

    /**
     * On success the three stores are cleared before OK is posted, so an observer reacting to OK
     * finds them already empty; a failure clears nothing and posts ERROR with the response's
     * message and code.
     */
    suspend fun handleLogoutResult(response: ApiResult<*>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            RemotePrefs.clearPrefs(App.appContext)
            prefsProvider.clearAll()
            SessionCleaner.clear()
            result.postValue(UiState(ResultCode.OK, ""))
        } else {
            result.postValue(
                UiState(
                    ResultCode.ERROR,
                    response.errorMessage,
                    response.code
                )
            )
        }
    }

    fun logout() {
        coroutinesManager.scope().launch {
            val response = usersRepo.deleteAccount()

            handleLogoutResult(response)


        }
    }
}
