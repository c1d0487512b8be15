/*
 * Declares a view model over the user repository and coroutine manager, holding a private Boolean
 * load state.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutinesManager
import app.repository.UserRepository

class LuckyEventsViewModel(
    private val coroutinesManager: CoroutinesManager,
    private val usersRepo: UserRepository
) : BaseViewModel() {

    private val loadState: MutableLiveData<Boolean> = MutableLiveData()
}
