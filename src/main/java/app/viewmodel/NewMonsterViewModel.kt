/*
 * Loads one monster by id, keeps it in memory and posts it to monsterLiveData, then lets the
 * screen rename it or fetch a generated name for it. loadMonster stores monsterId, which
 * createMonster and loadSeason reuse, so it should run first; before that both send id 0. Batch
 * results from the repository return as a mixed list, and handleResponses dispatches each one by
 * its response id to a handler that updates the shared monster, monsterName and season fields. A
 * rename reports only OK or ERROR through uiState.
 */
package app.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutinesManager
import remote.api.ApiResult
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.monster.GenerateMonsterNameResponse
import com.syvaza.android.remote.response.monster.MonsterResponse
import com.syvaza.android.remote.response.season.GetSeasonResponse
import com.syvaza.arc8.android.app.App
import app.image.LogEventProvider
import app.image.RemoteMapper
import app.image.SeasonStore
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.model.season.Season
import app.repository.UserRepository
import state.UiState
import kotlinx.coroutines.launch

class NewMonsterViewModel(
    private val coroutinesManager: CoroutinesManager,
    val usersRepository: UserRepository,
    val logEventProvider: LogEventProvider,
) : BaseViewModel() {
    /**
     * Written with postValue from coroutines, so observers receive it on the main thread; the
     * handlers here only post a non-null monster.
     */
    val monsterLiveData = MutableLiveData<Monster?>()
    private var monster: Monster? = null
    private var season: Season? = null
    /**
     * Only onMonsterResponse sets this, so a rename or a generated name leaves it unchanged.
     */
    var monsterName: String = ""
        private set
    var monsterId: Int = 0
        private set

    fun createMonster(name: String) {
        // isEmpty rejects only null or zero-length text, so a name of spaces is still sent.
        if (TextUtils.isEmpty(name)) return
        logEventProvider.isLoading = true
        coroutinesManager.scope().launch {
            val updateMonster: ApiResult<MonsterResponse> = usersRepository.updateMonsterName(
                monsterId, name
            )
            if (updateMonster.status === ApiResult.Status.SUCCESS) {
                val monster =
                    updateMonster.data!!.result!!.monster!!
                // The renamed monster replaces the stored one but is not posted to
                // monsterLiveData; the screen learns of success only through uiState.
                setMonster(RemoteMapper.toMonster(monster))
                uiState.postValue(UiState(UiState.ResultStatus.ResultCode.OK, null))
            } else {
                uiState.postValue(UiState(UiState.ResultStatus.ResultCode.ERROR, null))
            }
        }
    }

    fun loadMonster(monsterId: Int) {
        this.monsterId = monsterId
        coroutinesManager.scope().launch {
            // Even a single request goes through the batch call, so its result is routed by
            // response id in handleResponses.
            val requests = ArrayList<Any>()
            requests.add(usersRepository.buildMonsterRequest(monsterId))
            val apiResults = usersRepository.sendBatchRequests(requests)
            handleResponses(apiResults)
        }
    }

    private fun onMonsterResponse(resp: ApiResult<MonsterResponse>) {
        if (resp.status === ApiResult.Status.SUCCESS) {
            val monster = resp.data!!.result!!.monster
            if (monster != null) {
                this.monster = RemoteMapper.toMonster(monster)
                monsterLiveData.postValue(this.monster)
                monsterName = this.monster?.name ?: ""
            }
        }
    }

    // Routes each batch result to its handler by the response id.
    private suspend fun handleResponses(aggregate: ArrayList<ApiResult<*>>) {
        for (apiResult in aggregate) {
            // A result with null data or an id not listed here matches no branch and is ignored.
            when (((apiResult.data as BaseResponse?)?.id)) {
                "monster.get" -> onMonsterResponse(apiResult as ApiResult<MonsterResponse>)
                "season.get" -> onSeasonResponse(apiResult as ApiResult<GetSeasonResponse>)
                "monster.generateName" -> onGenerateNameResponse(apiResult as ApiResult<GenerateMonsterNameResponse>)
            }
        }
    }

    private fun onSeasonResponse(resp: ApiResult<GetSeasonResponse>) {
        if (resp.status === ApiResult.Status.SUCCESS) {
            val season = resp.data!!.result!!.season
            this.season = RemoteMapper.toSeason(season)
            SeasonStore.saveSeason(App.appContext, this.season!!)
        }
    }

    private fun onGenerateNameResponse(resp: ApiResult<GenerateMonsterNameResponse>) {
        // A generated name that arrives before any monster has been loaded is dropped.
        if (resp.status === ApiResult.Status.SUCCESS && monster != null) {
            val name = resp.data!!.result!!.name
            // This changes the same object that was posted earlier, so observers holding it see
            // the new name even before the repost.
            monster!!.name = name
            monsterLiveData.postValue(monster)
        }
    }

    fun setMonster(monster: Monster?) {
        this.monster = monster
    }

    fun loadSeason() {
        coroutinesManager.scope().launch {
            val requests = ArrayList<Any>()
            // Asks for a generated name for the current monsterId; its reply is handled by
            // onGenerateNameResponse.
            requests.add(usersRepository.buildGenerateMonsterNameRequest(monsterId))
            val apiResults = usersRepository.sendBatchRequests(requests)
            handleResponses(apiResults)
        }
    }
}
