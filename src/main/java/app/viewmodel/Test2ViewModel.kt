/*
 * Takes coroutine, user-repository and game-cache dependencies and keeps a private LiveData of any
 * type, with no methods of its own.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutinesManager
import app.repository.GameCacheViewModel
import app.repository.UserRepository

class Test2ViewModel(
    private val coroutinesManager: CoroutinesManager,
    private val usersRepository: UserRepository,
    private val gamesRepository: GameCacheViewModel,
) : BaseViewModel() {
    private var gamesLiveData = MutableLiveData<Any>()
}
