/*
 * Backs a screen for editing the user's nickname and avatar. At construction it loads the current
 * user into userLiveData. Nickname typing is debounced through a Handler before the repository
 * checks whether the name is taken. A save sends the nickname together with whichever avatar was
 * picked last. Results go out through nicknameStatus for the field, saveStatus for save failures,
 * and the inherited uiState for request errors and a successful save. avatarUrl and avatarId are
 * kept exclusive: each avatar setter clears the other.
 */
package app.viewmodel

import android.graphics.Bitmap
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutinesManager
import com.syvaza.android.remote.response.user.GetUserResponse
import com.syvaza.android.remote.response.user.IsTakenResponse
import com.syvaza.arc8.android.app.model.user.User
import state.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import avatar.AvatarItem
import remote.api.ApiResult
import app.util.AppUtils
import app.repository.UserRepository
import app.image.AvatarUtils
import app.image.RemoteMapper

class NicknameViewModel(
    private val coroutinesManager: CoroutinesManager,
    private val usersRepo: UserRepository
) : BaseViewModel() {
    val userLiveData = MutableLiveData<User>()

    var isLoading = false

    var avatarUrl: String? = null
    var avatarId: Int? = null

    /**
     * Holds the most recently typed nickname, so delayed checks can tell whether they have been
     * superseded.
     */
    private var pendingNickname: String = ""

    val nicknameStatus = MutableLiveData<UiState>()
    val saveStatus = MutableLiveData<UiState>()

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view model,
     * and its delayed checks run there.
     */
    private val handler = Handler()

    init {
        coroutinesManager.scope().launch {
            loadCurrentUser()
        }
    }

    /**
     * A taken nickname shows as an error on the nickname field; a failed request goes to
     * uiState with its code instead.
     */
    private fun onNicknameChecked(apiResult: ApiResult<IsTakenResponse>) {
        if (apiResult.status == ApiResult.Status.SUCCESS) {
            if (apiResult.data!!.result!!.isTaken)
                nicknameStatus.postValue(
                    UiState(
                    UiState.ResultStatus.ResultCode.ERROR,
                    ""
                ))
            else
                nicknameStatus.postValue(
                    UiState(
                        UiState.ResultStatus.ResultCode.OK,
                        ""
                    ))
        } else {
            uiState.postValue(
                UiState(UiState.ResultStatus.ResultCode.ERROR, apiResult.errorMessage, apiResult.code))
        }
    }

    /**
     * For example, typing "ab" and then "abc" within 500 ms leaves pendingNickname as "abc", so
     * the runnable for "ab" skips its check. Invalid nicknames are never sent to the server.
     */
    private fun scheduleNicknameCheck(nickname: String) {
        pendingNickname = nickname

        handler.postDelayed({
            // call only if no other task has been scheduled after this one
            if (TextUtils.equals(pendingNickname, nickname)) {
                if (AppUtils.isNicknameValid(nickname))
                    checkNickname(nickname)
            }
        }, 500)
    }

    fun uploadAvatar(bitmap: Bitmap) {
        coroutinesManager.scope().launch {
            // After an upload, avatarUrl holds the Base64 text of the bitmap, not a URL, and
            // saveNickname passes it on as it is.
            this@NicknameViewModel.avatarUrl = AvatarUtils.encodeToBase64(bitmap)
            this@NicknameViewModel.avatarId = null
        }
    }

    fun setAvatar(avatar: AvatarItem) {
        this.avatarUrl = null
        this.avatarId = avatar.id!!
    }

    fun saveNickname(nickname: String) {
        coroutinesManager.scope().launch {
            // The nickname-only request is used when avatarUrl is null or empty and avatarId is
            // null or 0; an avatarId of 5 takes the combined path.
            var apiResult: ApiResult<GetUserResponse> = if (TextUtils.isEmpty(avatarUrl) && (avatarId ?: 0) == 0)
                usersRepo.updateNickname(nickname)
            else {
                // An unchanged nickname is sent as null, so that only the avatar is updated.
                if (nickname == userLiveData.value?.nickname)
                    usersRepo.updateNicknameAndAvatar(null, avatarId, avatarUrl)
                else
                    usersRepo.updateNicknameAndAvatar(nickname, avatarId, avatarUrl)
            }

            if (apiResult.status != ApiResult.Status.SUCCESS) {
                // These listed server error codes are shown on the nickname field; any other
                // failure goes to saveStatus with its code attached.
                if (apiResult.data?.errorCode == 1017 || apiResult.data?.errorCode == 1032 ||
                    apiResult.data?.errorCode == 1018 || apiResult.data?.errorCode == 1021)
                    nicknameStatus.postValue(
                        UiState(
                            UiState.ResultStatus.ResultCode.ERROR, ""))
                else {
                    val status = UiState(UiState.ResultStatus.ResultCode.ERROR, "")
                    status.errorCode = apiResult.data?.errorCode
                    saveStatus.postValue(status)
                }
                return@launch
            }
            // The var is reused because fetchUser returns the same result type; if this fetch
            // fails, nothing is posted.
            apiResult = usersRepo.fetchUser()
            if (apiResult.status == ApiResult.Status.SUCCESS) {
                // after saving, reload the user profile from the server
                userLiveData.postValue(RemoteMapper.toUser(apiResult.data!!.result!!.user))
                uiState.postValue(
                    UiState(UiState.ResultStatus.ResultCode.OK, null)
                )
            }
        }
    }

    fun onNicknameChanged(nickname: String) {
        // Clearing the status and removing every queued callback first means only the newest
        // nickname gets checked.
        nicknameStatus.postValue(null)
        handler.removeCallbacksAndMessages(null)
        scheduleNicknameCheck(nickname)
    }

    fun checkNickname(nickname: String) {
        coroutinesManager.scope().launch {
            onNicknameChecked(usersRepo.checkNicknameAvailability(nickname));
        }
    }

    /**
     * Runs on the IO dispatcher, which is why postValue is used instead of setValue.
     */
    private suspend fun loadCurrentUser() = withContext(Dispatchers.IO) {
        userLiveData.postValue(RemoteMapper.toUser(
            usersRepo.getUserOrEmpty()
        ))
    }
}
