/*
 * Renames the held monster on the server and reports the outcome through uiState. The caller must
 * set monster first; while it is null, renameMonster does nothing. A rename is sent only for a
 * non-empty name that differs from the current one. The pending flag is raised before the request,
 * and on success monster is replaced with the mapped server copy.
 */
package app.viewmodel

import android.text.TextUtils
import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.image.LogEventProvider
import app.image.RemoteMapper
import app.repository.UserRepository
import state.UiState
import com.syvaza.arc8.android.app.model.monster.Monster
import kotlinx.coroutines.launch
import remote.api.ApiResult

class MonsterRenameViewModel(val usersRepo: UserRepository,
                             val prefsProvider: AppPrefs,
                             private val coroutinesManager: CoroutinesManager,
                             private val logEventProvider: LogEventProvider) : BaseViewModel() {
    var monster: Monster? = null

    fun renameMonster(name: String) {

        if (monster != null && !TextUtils.isEmpty(name)) {

            // Because name is non-empty at this point, a name equal to the current one sends no
            // request and posts no state.
            if (!TextUtils.equals(monster?.name, name)) {

                logEventProvider.setRenamePending(true)
                coroutinesManager.scope().launch {

                   // monster is read again inside the coroutine, and if it has no id by then, 0 is
                   // sent.
                   val response = usersRepo.updateMonsterName(monster?.id?:0, name)

                    // If success, update locally
                    if (response.status == ApiResult.Status.SUCCESS) {

                        val remote = response.data!!.result!!.monster!!

                        monster = RemoteMapper.toMonster(remote)

                        uiState.postValue(UiState(UiState.ResultStatus.ResultCode.OK, null))

                        prefsProvider.putBoolean(AppPrefs.keyMonsterRenamed, true)
                    } else {
                        uiState.postValue(UiState(UiState.ResultStatus.ResultCode.ERROR, null))
                    }
                }
            }
        }
    }
}
