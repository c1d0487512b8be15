/*
 * Fetches all-time food stats for one monster and hands the mapped result to a registered
 * callback. loadFoodStats uses the started flag so that only one request runs at a time. It builds
 * a request from the monster's id, sends it as a one-element batch and routes the responses by id
 * to handleFoodStats. That method maps allTimeFoodsEaten with RemoteMapper and calls the callback
 * on the main scope. monster must be set before loading.
 */
package app.viewmodel

import app.coroutines.CoroutinesManager
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.monster.MonsterFoodStatsResponse
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.model.monster.MonsterFoodStats
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import app.repository.WalletRepository
import app.image.AppPrefs
import app.image.LogEventProvider
import app.image.RemoteMapper
import remote.api.ApiResult
import kotlinx.coroutines.launch

class MonsterFoodStatsViewModel(
    private val coroutinesManager: CoroutinesManager,
    private val walletRepo: WalletRepository,
    val usersRepo: UserRepository,
    private val logEventProvider: LogEventProvider,
    private val prefsProvider: AppPrefs,
    private val gamesRepo: GameCacheViewModel
) : BaseViewModel() {

    interface FoodStatsCallback {
        fun onFoodStats(monsterFoodStats: MonsterFoodStats)
    }

    var started = false
    var monster: Monster? = null
    var callback: FoodStatsCallback? = null

    // Dispatches each batch response by its request id
    private suspend fun handleResponses(result: ArrayList<ApiResult<*>>) {
        result.forEach {
            val response = it.data as BaseResponse?
            when (response?.id) {
                "monster.getFoodStats" -> handleFoodStats(it)
            }
        }
    }

    private fun handleFoodStats(result: ApiResult<*>) {
        if (result.status == ApiResult.Status.SUCCESS) {
            val model =
                (result.data as MonsterFoodStatsResponse?)?.result?.allTimeFoodsEaten
            // Only a successful response with a non-null allTimeFoodsEaten reaches the callback;
            // in any other case the callback is never called.
            if (model != null) {
                // The callback runs on mainScope and is read at that moment, so a result that
                // arrives while callback is null is dropped.
                coroutinesManager.mainScope.launch {
                    callback?.onFoodStats(RemoteMapper.toMonsterFoodStats((result.data!! as MonsterFoodStatsResponse).result!!.allTimeFoodsEaten!!))
                }
            }
        }
    }

    fun loadFoodStats() {
        if (!started) {
            started = true
            coroutinesManager.scope().launch {
                val arrayListApiResult = arrayListOf(usersRepo.buildMonsterFoodStatsRequest(monster!!.id))

                val responses = usersRepo.sendBatchRequests(arrayListApiResult)
                handleResponses(responses)
                // started is reset only after the responses are handled, so calls made while a
                // request is running are dropped, not queued.
                started = false
            }
        }
    }
}
