package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutinesManager
import app.image.RemoteMapper
import app.repository.BattlesRepository
import app.repository.UserRepository
import com.syvaza.arc8.android.app.model.battle.Battle
import com.syvaza.arc8.android.app.model.user.User
import kotlinx.coroutines.launch
import remote.api.ApiResult
import state.UiState

/**
 * One battle's details, read from the server by id; a failed read goes to uiState.
 */
class BattleDetailViewModel(
    private val usersRepo: UserRepository,
    private val battlesRepo: BattlesRepository,
    private val coroutinesManager: CoroutinesManager
) : BaseViewModel() {

    val battle = MutableLiveData<Battle>()

    /** The signed-in user, who files a report about this battle. */
    val currentUser: User
        get() = RemoteMapper.toUser(usersRepo.getUserOrEmpty())

    fun loadBattle(battleId: Int) {
        coroutinesManager.scope().launch {
            val response = battlesRepo.getBattleStatus(battleId)
            if (response.status == ApiResult.Status.SUCCESS) {
                battle.postValue(RemoteMapper.toBattle(response.data!!.result!!.battle))
            } else {
                uiState.postValue(UiState(UiState.ResultStatus.ResultCode.ERROR, response.errorMessage, response.code))
            }
        }
    }
}
