/*
 * Saves the user's streak and reports through a Boolean LiveData whether the save succeeded.
 * saveStreak launches on the manager's scope, builds one request and sends it as a one-element
 * batch. handleResponses then routes each response by id to postStreakResult. battleResultModel
 * and selectedGameContext are lateinit, so reading either one before it is assigned throws.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutinesManager
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.arc8.android.app.model.battle.BattleResultModel
import com.syvaza.arc8.android.app.model.game.SelectedGameContext
import app.repository.UserRepository
import app.image.AppPrefs
import app.image.LogEventProvider
import remote.api.ApiResult
import kotlinx.coroutines.launch

class BattleResultViewModel(
    private val coroutinesManager: CoroutinesManager,
    val usersRepo: UserRepository,
    private val logEventProvider: LogEventProvider,
    val prefsProvider: AppPrefs
) : BaseViewModel() {
    lateinit var battleResultModel: BattleResultModel
    lateinit var selectedGameContext: SelectedGameContext

    val liveData = MutableLiveData<Boolean>()

    // Dispatches each batch response by its request id
    private suspend fun handleResponses(result: ArrayList<ApiResult<*>>)
    {
        result.forEach {
            // Responses with null data, or with an id other than user.saveStreak, are skipped and
            // post nothing.
            val response = it.data as BaseResponse?
            when (response?.id) {
                "user.saveStreak" -> postStreakResult(it)
            }
        }
    }

    fun setBattleResultAndRefresh(battleResultModel: BattleResultModel) {
        this.battleResultModel = battleResultModel
        onBattleResultChanged()
    }

    fun onBattleResultChanged() {

    }

    private fun postStreakResult(result: ApiResult<*>) {
        // postValue may be called from any thread, such as the background coroutine here;
        // observers get true only for SUCCESS and false for any other status.
        liveData.postValue(result.status == ApiResult.Status.SUCCESS)
    }

    fun saveStreak() {
        coroutinesManager.scope().launch {
            val arrayListApiResult = arrayListOf(usersRepo.buildSaveStreakRequest())
            val responses = usersRepo.sendBatchRequests(arrayListApiResult)
            handleResponses(responses)
        }
    }

}
