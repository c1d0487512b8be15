package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutinesManager
import app.image.RemoteMapper
import app.repository.BattlesRepository
import app.repository.UserRepository
import com.syvaza.arc8.android.app.model.battle.Battle
import kotlinx.coroutines.launch
import remote.api.ApiResult
import state.UiState

/**
 * One battle's details, read from the server by id; a failed read goes to uiState.
 */
class BattleDetailViewModel(
    // The signed-in user's store, which the report dialog files a report about this battle with.
    val usersRepo: UserRepository,
    private val battlesRepo: BattlesRepository,
    private val coroutinesManager: CoroutinesManager
) : BaseViewModel() {

    val battle = MutableLiveData<Battle>()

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
