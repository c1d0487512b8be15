package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import state.UiState

/**
 * Base of the app's view models: uiState carries the last request's error to the screen, which
 * shows a retry dialog for it (BaseFragment.initObserver); loadingLiveData is false once a load
 * has finished.
 */
open class BaseViewModel : ViewModel() {
    val uiState = MutableLiveData<UiState>()
    val loadingLiveData = MutableLiveData<Boolean>()
}
