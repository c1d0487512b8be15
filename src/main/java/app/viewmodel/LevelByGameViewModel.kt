package app.viewmodel

import adapter.ViewType
import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutinesManager
import app.image.RemoteMapper
import app.list.viewtype.GameRankViewType
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.game.GetGameSkillOverviewResponse
import kotlinx.coroutines.launch
import remote.api.ApiResult

/**
 * The user's level by game: the games of the user's skill overview ("user.getGameSkillOverview"),
 * one row each, loaded when the view model is made.
 */
class LevelByGameViewModel(
    private val coroutinesManager: CoroutinesManager,
    val gamesRepo: GameCacheViewModel,
    val usersRepo: UserRepository
) : BaseViewModel() {

    /** The rows of the list; set on each successful load. */
    val levels = MutableLiveData<List<ViewType>>()

    init {
        load()
    }

    private fun load() {
        coroutinesManager.scope().launch {
            val results = usersRepo.sendBatchRequests(arrayListOf(gamesRepo.createGameSkillOverviewRequest(0, 100)))
            results.filter { (it.data as BaseResponse?)?.id == "user.getGameSkillOverview" }.forEach { result ->
                if (result.status == ApiResult.Status.SUCCESS) {
                    val games = RemoteMapper.toGames((result.data as GetGameSkillOverviewResponse).result!!.skillOverview)
                    levels.postValue(games.map { GameRankViewType(it) })
                } else {
                    postError(result)
                }
            }
        }
    }
}
