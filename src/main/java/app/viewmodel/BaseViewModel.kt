package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import remote.api.ApiResult
import state.UiState

/**
 * Base of the app's view models: uiState carries the last request's error to the screen, which
 * shows a retry dialog for it (BaseFragment.initObserver); loadingLiveData is false once a load
 * has finished.
 */
open class BaseViewModel : ViewModel() {
    val uiState = MutableLiveData<UiState>()
    val loadingLiveData = MutableLiveData<Boolean>()

    /** A failed request's message and code (none when there was no reply) reach the screen as an error. */
    protected fun postError(result: ApiResult<*>?) {
        uiState.postValue(UiState(UiState.ResultStatus.ResultCode.ERROR, result?.errorMessage, result?.code))
    }
}
