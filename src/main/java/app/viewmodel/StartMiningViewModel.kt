package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutinesManager
import app.image.RemoteMapper
import app.repository.UserRepository
import com.syvaza.android.remote.response.user.GetMiningFriendsResponse
import com.syvaza.android.remote.response.user.GetMiningInfoResponse
import com.syvaza.arc8.android.app.model.mining.MiningData
import com.syvaza.arc8.android.app.model.mining.MiningUser
import kotlinx.coroutines.launch
import remote.api.ApiResult

/**
 * View model of the GMEE mining start screen: the user's mining data and team, and starting a
 * mining session once the referral prompt has been handled.
 */
class StartMiningViewModel(
    private val coroutinesManager: CoroutinesManager,
    val usersRepo: UserRepository
) : BaseViewModel() {

    private val miningActive = MutableLiveData<Boolean>()
    private val miningStartedLiveData = MutableLiveData<Boolean>()
    private var miningData: MiningData? = null
    private var users: List<MiningUser> = emptyList()

    fun miningData(): MiningData? = miningData

    fun users(): List<MiningUser> = users

    /** True once the mining data has loaded; false while it loads or after it failed. */
    fun isMiningActive(): LiveData<Boolean> = miningActive

    /** The outcome of each start request. */
    fun miningStarted(): LiveData<Boolean> = miningStartedLiveData

    /** Shows the loading view until the mining data has loaded. */
    fun loadMining() {
        miningActive.postValue(false)
        coroutinesManager.scope().launch { fetchMining() }
    }

    fun refreshMining() {
        coroutinesManager.scope().launch { fetchMining() }
    }

    /** The referral prompt has been shown or skipped: the session starts. */
    fun onMiningPrompted() {
        coroutinesManager.scope().launch {
            val result = usersRepo.sendBatchRequests(listOf(usersRepo.buildStartGmeeMiningRequest())).firstOrNull()
            if (result?.status == ApiResult.Status.SUCCESS) {
                fetchMining()
            } else {
                postError(result)
            }
            miningStartedLiveData.postValue(result?.status == ApiResult.Status.SUCCESS)
        }
    }

    private suspend fun fetchMining() {
        val results = usersRepo.sendBatchRequests(
            listOf(usersRepo.buildMiningInfoRequest(), usersRepo.buildMiningFriendsRequest(0, 100))
        )
        val info = results.firstOrNull()
        if (info?.status != ApiResult.Status.SUCCESS || (info.data as GetMiningInfoResponse).result == null) {
            postError(info)
            miningActive.postValue(false)
            return
        }
        (results.getOrNull(1)?.data as? GetMiningFriendsResponse)?.result?.let { users = RemoteMapper.toMiningUsers(it.users) }
        miningData = RemoteMapper.toMiningData((info.data as GetMiningInfoResponse).result!!)
        miningActive.postValue(true)
    }
}
