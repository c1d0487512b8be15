/*
 * Loads a monster and its food statistics by sending one-element batch requests through the user
 * repository on the coroutine manager's scope. processResponses routes each batch response to a
 * handler by its method id. The food-stats handler caches the stats in a private field that
 * getFoodCount reads. The monster handler posts the mapped monster to monsterLiveData. loadMonster
 * sends the food-stats request and then clears the loading flag, while feedMonster sends the
 * monster request and leaves the flag alone.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutinesManager
import app.image.RemoteMapper
import app.repository.UserRepository
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.monster.MonsterFoodStatsResponse
import com.syvaza.android.remote.response.monster.MonsterResponse
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.model.monster.MonsterFoodStats
import kotlinx.coroutines.launch
import remote.api.ApiResult

class MonsterViewModel(
  val usersRepo: UserRepository,
  private val coroutinesManager: CoroutinesManager
) : BaseViewModel() {

  private var foodStats: MonsterFoodStats? = null
  val monsterLiveData = MutableLiveData<Monster?>()

  private fun handleFoodStats(result: ApiResult<MonsterFoodStatsResponse>) {
    // Stats are replaced only on success with a non-null allTimeFoodsEaten, so any other response
    // keeps the previous value, which may still be null.
    if (result.status == ApiResult.Status.SUCCESS && result.data?.result?.allTimeFoodsEaten != null) {
      foodStats = RemoteMapper.toMonsterFoodStats(result.data?.result?.allTimeFoodsEaten!!)
    }
  }

  private fun handleMonster(result: ApiResult<MonsterResponse>) {
    if (result.status == ApiResult.Status.SUCCESS) {
      // On success, data and result are assumed non-null, and the double-bang throws otherwise; a
      // null monster posts nothing and keeps the last value in monsterLiveData.
      if (result.data!!.result!!.monster != null) {
        monsterLiveData.postValue(RemoteMapper.toMonster(result.data!!.result!!.monster!!))
      }
    }
  }

  // Dispatches each batch response to its handler by the API method id
  @Suppress("UNCHECKED_CAST")
  private suspend fun processResponses(response_lst: ArrayList<ApiResult<*>>) {
    response_lst.forEach {
      // Responses with null data, or with an id matching neither case, are skipped without any
      // effect.
      when ((it.data as BaseResponse?)?.id) {
        "monster.get" -> handleMonster(it as ApiResult<MonsterResponse>)
        "monster.getFoodStats" -> handleFoodStats(it as ApiResult<MonsterFoodStatsResponse>)
      }
    }
  }

  /**
   * Missing counts add 0, so common 3, rare 2 and the others null gives 5; before any stats arrive
   * the result is 0.
   */
  fun getFoodCount(): Int {
    var total = 0
    total += foodStats?.common ?: 0
    total += foodStats?.uncommon ?: 0
    total += foodStats?.rare ?: 0
    total += foodStats?.legendary ?: 0
    return total
  }

  fun loadMonster(monsterId: Int) {
    coroutinesManager.scope().launch {
      // Only the food-stats request goes out here, so its result reaches the foodStats field
      // rather than any LiveData.
      val request = usersRepo.buildMonsterFoodStatsRequest(monsterId)
      val requests = arrayListOf(request)

      val response_lst = usersRepo.sendBatchRequests(requests)

      processResponses(response_lst)
      // Stats are stored before the flag is cleared, so an observer reacting to false can already
      // read getFoodCount.
      loadingLiveData.postValue(false)
    }
  }

  fun feedMonster(monsterId: Int) {
    coroutinesManager.scope().launch {
      // The monster request's result reaches monsterLiveData, and no loading flag is posted on
      // this path.
      val request = usersRepo.buildMonsterRequest(monsterId)
      val requests = arrayListOf(request)

      val response_lst = usersRepo.sendBatchRequests(requests)

      processResponses(response_lst)
    }
  }

}
