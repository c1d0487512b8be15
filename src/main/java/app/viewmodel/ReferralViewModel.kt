package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cache.RemotePrefs
import app.coroutines.CoroutinesManager
import app.repository.UserRepository
import app.image.RemoteMapper
import com.syvaza.arc8.android.app.model.user.User
import com.syvaza.android.remote.response.user.LinkReferralResponse
import kotlinx.coroutines.launch
import remote.api.ApiResult

/**
 * View model of the referral screens: the code the app was installed with, and linking the user to
 * the inviter whose code is entered.
 */
class ReferralViewModel(
    private val coroutinesManager: CoroutinesManager,
    val usersRepo: UserRepository
) : BaseViewModel() {

    private val submitResultLiveData = MutableLiveData<ApiResult<*>>()
    private val referralCode = MutableLiveData<String?>()
    private var user: User? = null

    fun submitResult(): LiveData<ApiResult<*>> = submitResultLiveData

    fun referralCodeData(): LiveData<String?> = referralCode

    /** The inviter the entered code belongs to, once it is linked. */
    fun user(): User? = user

    /** The signed-in player. */
    fun getUserData(): User = usersRepo.user?.let { RemoteMapper.toUser(it) } ?: User.createDefault()

    /** Whether the player registered with the last sign-in (LoginViewModel keeps it). */
    class State(private val firstLogin: Boolean) {
        fun isFirstLogin() = firstLogin
    }

    fun state() = State(RemotePrefs.getBoolean(usersRepo.context, "first_login", false))

    /** Offers the referral code stored at install (the attribution's "referral_code"). */
    fun refresh() {
        referralCode.postValue(RemotePrefs.getString(usersRepo.context, "referral_code", null))
    }

    fun submitCode(code: String) {
        loadingLiveData.postValue(true)
        coroutinesManager.scope().launch {
            val result = usersRepo.sendBatchRequests(listOf(usersRepo.buildLinkReferralRequest(code.trim()))).firstOrNull()
                ?: ApiResult.error<LinkReferralResponse>(null)
            user = (result.data as? LinkReferralResponse)?.result?.referral?.referralUser?.let { RemoteMapper.toUser(it) }
            submitResultLiveData.postValue(result)
            loadingLiveData.postValue(false)
        }
    }
}
