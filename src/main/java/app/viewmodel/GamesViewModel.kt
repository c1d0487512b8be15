/*
 * Loads the games list for a screen. refreshGames posts true to loadingLiveData, runs fetchGames
 * in a coroutine from the manager's scope, then posts false. fetchGames sends a one-request batch
 * built by the games repository through the user repository. handleResponses routes each result by
 * its response id, so only a "game.getAll" result reaches updateGames, which replaces the contents
 * of games.
 */
package app.viewmodel

import app.image.LogEventProvider
import app.image.RemoteMapper
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import app.coroutines.CoroutinesManager
import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.game.AllGamesResponse
import com.syvaza.arc8.android.app.model.game.Game
import kotlinx.coroutines.launch
import remote.api.ApiResult

class GamesViewModel(private val coroutinesManager: CoroutinesManager, private val gamesRepo: GameCacheViewModel,
                     private val usersRepo: UserRepository, private val logEventProvider: LogEventProvider) : BaseViewModel() {


    val games = ArrayList<Game>()

    private fun updateGames(response: ApiResult<AllGamesResponse>) {

        when (response.status) {
            ApiResult.Status.SUCCESS -> {
                // Only a SUCCESS with both data and result set replaces the list; any other result
                // leaves the previous games untouched.
                if (response.data != null && response.data!!.result != null) {
                    games.clear()
                    games.addAll(RemoteMapper.toGames(response.data!!.result!!.games))
                }
            }
            else -> {}
        }
    }

    // Batch responses are matched to their request by the response id
    private fun handleResponses(list: ArrayList<ApiResult<*>>) {
        list.forEach {
            // Null data gives a null id, which matches no branch, so that result is skipped.
            val baseResponse = ((it.data) as BaseResponse?)

            when (baseResponse?.id) {
                "game.getAll" -> {
                    updateGames(it as ApiResult<AllGamesResponse>)
                }
            }

        }
    }

    fun refreshGames() {

        loadingLiveData.postValue(true)
        coroutinesManager.scope().launch {
            fetchGames()
            loadingLiveData.postValue(false)
        }
    }

    suspend fun fetchGames() {

        val list = ArrayList<BaseRequest>()
        list.add(gamesRepo.createFeaturedGamesRequest(0, 100))
        val responseList = usersRepo.sendBatchRequests(list)
        handleResponses(responseList)
    }

}
