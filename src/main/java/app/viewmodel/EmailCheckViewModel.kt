/*
 * Asks the repository to reset the password for an email and turns the outcome into a UiState,
 * posted to a LiveData that callers read through getResult. checkEmail launches the call in the
 * manager's scope, then handleResponse maps success to an OK state with an empty message and any
 * other status to an ERROR state carrying the result code.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.repository.UserRepository
import app.coroutines.CoroutinesManager
import com.syvaza.android.remote.response.BaseResponse
import state.UiState
import app.image.AppPrefs
import kotlinx.coroutines.launch
import remote.api.ApiResult
import remote.api.ApiResult.Status

class EmailCheckViewModel(
    private var usersRepo: UserRepository,
    private var coroutinesManager: CoroutinesManager,
    private val prefsProvider: AppPrefs
) : BaseViewModel() {

    private var resultLiveData = MutableLiveData<UiState>()

    private fun handleResponse(resource: ApiResult<*>) {
        when (resource.status) {
            Status.SUCCESS -> {
                // postValue lets this run from the coroutine whatever thread the scope uses.
                resultLiveData.postValue(UiState(UiState.ResultStatus.ResultCode.OK, ""))
            }
            else -> {
                // Starts empty, so when data is present with error code 1000 the ERROR state
                // carries an empty message.
                var errorMessage: String? = ""
                // Error code 1000 is posted without a message
                if (resource.data != null) {
                    // Assumes data is a BaseResponse whose error is set; otherwise the cast or the
                    // !! throws inside the coroutine.
                    if ((resource.data as BaseResponse).error!!.code != 1000) {
                        errorMessage = resource.errorMessage
                    }
                } else {
                    errorMessage = resource.errorMessage
                }
                resultLiveData.postValue(
                    UiState(
                        UiState.ResultStatus.ResultCode.ERROR,
                        errorMessage,
                        resource.code
                    )
                )
            }
        }
    }

    fun checkEmail(email: String) {
        coroutinesManager.scope().launch {
            val resource = usersRepo.resetPassword(email)
            handleResponse(resource)
        }
    }

    /**
     * Returns the mutable LiveData itself, so callers can post to it as well as observe it.
     */
    fun getResult(): MutableLiveData<UiState> {
        return resultLiveData
    }
}
