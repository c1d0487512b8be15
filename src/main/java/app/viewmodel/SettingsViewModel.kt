/*
 * Backs the settings screen by building a list of row view types and publishing it through
 * settingsListLiveData, and by running account actions in coroutines. The screen must pass its
 * listeners through setCallbacks before rows are built, because buildItems hands those stored,
 * nullable fields straight to the rows. loadUser fetches the user, maps it into the user field and
 * then rebuilds the whole list, so the general row appears only once a fetch has succeeded. logout
 * reports its outcome through resultLiveData, while a failed user fetch is posted to uiState
 * instead.
 */
package app.viewmodel

import adapter.ViewType
import androidx.lifecycle.MutableLiveData
import remote.api.ApiResult
import com.syvaza.android.remote.response.user.GetUserResponse
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.R
import account.DeleteAccountRow
import app.cache.PersistPrefs
import app.cache.RemotePrefs
import app.coroutines.CoroutinesManager
import app.image.AppConfig2
import app.image.AppPrefs
import app.image.LogEventProvider
import app.image.RemoteMapper
import app.list.viewtype.ButtonViewType.ButtonCallback
import app.list.viewtype.SpaceViewType
import app.list.viewtype.TitleViewType
import app.list.viewtype.TopTitleViewType
import session.SessionCleaner
import settings.GeneralSettingsCallbacks
import settings.PersonalInfoCallback
import settings.SupportRow
import state.UiState
import com.syvaza.arc8.android.app.model.user.User
import app.repository.UserRepository
import kotlinx.coroutines.launch

class SettingsViewModel constructor(
    val usersRepo: UserRepository,
    private val coroutinesManager: CoroutinesManager,
    val prefsProvider: AppPrefs,
    val logEventProvider: LogEventProvider) : BaseViewModel(), SoundSettingsRow.Listener {

    /**
     * Stays uninitialised until a successful loadUser, and buildItems checks isInitialized before
     * reading it.
     */
    lateinit var user: User

    private var generalSettingsCallback: GeneralSettingsCallbacks.Callbacks? = null
    private var personalInfoCallback: PersonalInfoCallback? = null
    private var supportCallback: SupportRow.Listener? = null
    private var deleteAccountCallback: DeleteAccountRow.Listener? = null
    private var monsterCallback: ButtonCallback? = null
    private var customUrlCallback: ButtonCallback? = null
    private var clearGamesCallback: ButtonCallback? = null

    val resultLiveData = MutableLiveData<UiState>()

    val settingsListLiveData = MutableLiveData<ArrayList<ViewType>>()

    private var isFirstLoad = true

    /**
     * Stores the listeners that buildItems later passes to the rows, so it must run before
     * loadUser, or those rows are built with null listeners.
     */
    fun setCallbacks(generalSettingsCallback: GeneralSettingsCallbacks.Callbacks,
                     personalInfoCallback: PersonalInfoCallback,
                     supportCallback: SupportRow.Listener,
                     deleteAccountCallback: DeleteAccountRow.Listener,
                     monsterCallback: ButtonCallback,
                     customUrlCallback: ButtonCallback,
                     clearGamesCallback: ButtonCallback) {

        this.generalSettingsCallback = generalSettingsCallback
        this.personalInfoCallback = personalInfoCallback
        this.supportCallback = supportCallback
        this.deleteAccountCallback = deleteAccountCallback

        this.monsterCallback = monsterCallback
        this.customUrlCallback = customUrlCallback
        this.clearGamesCallback = clearGamesCallback
    }

    /**
     * Builds a fresh list on every call and reads the two sound flags and the admin flag at that
     * moment, so a rebuild picks up any toggles made since the last one.
     */
    private fun buildItems() : ArrayList<ViewType> {
        val items = ArrayList<ViewType>()

        items.add(SpaceViewType(AppConfig2.spaceSmall))

        items.add(TopTitleViewType(App.appContext.getString(R.string.title_profile_settings)))

        // General group -----------------------------------
        items.add(SpaceViewType(AppConfig2.spaceSmall))
        items.add(TitleViewType(App.appContext.getString(R.string.title_general)))

        items.add(SpaceViewType(AppConfig2.spaceMedium))

        // Skips the general settings row when no fetch has succeeded yet, so the list can still be
        // shown without a user.
        if (this::user.isInitialized) {
            items.add(GeneralSettingsCallbacks(user, generalSettingsCallback))
        }

        // Sounds ------------------------------------------
        items.add(SpaceViewType(AppConfig2.spaceSmall))
        items.add(TitleViewType(App.appContext.getString(R.string.title_sounds)))

        items.add(SpaceViewType(AppConfig2.spaceMedium))
        // Both flags default to true when never stored, and the same keys are written by
        // onPushToggled and onSoundToggled.
        val isPushOn = prefsProvider.getBoolean(AppPrefs.keyAppSoundOn, true)
        val isGameSoundOn = prefsProvider.getBoolean(AppPrefs.keyGameSoundOn, true)
        items.add(SoundSettingsRow(isPushOn, isGameSoundOn, this))

        // Support -----------------------------------------
        items.add(SpaceViewType(AppConfig2.spaceSmall))
        items.add(TitleViewType(App.appContext.getString(R.string.title_support)))

        items.add(SpaceViewType(AppConfig2.spaceMedium))
        items.add(SupportRow(supportCallback))

        // Account -----------------------------------------
        items.add(SpaceViewType(AppConfig2.spaceSmall))

        // The admin flag is read from persisted prefs with a false default and is set only by the
        // AdminModeRow callback below.
        items.add(DeleteAccountRow(deleteAccountCallback, PersistPrefs.getBoolean(App.appContext, "am_admin", false),
            personalInfoCallback, monsterCallback, customUrlCallback, clearGamesCallback))

        items.add(SpaceViewType(AppConfig2.spaceLarge))

        // tapping turns on admin mode and reloads the user
        items.add(AdminModeRow(object : AdminModeRow.Callback {
            override fun onClick() {
                // Sets the flag before reloading, so the rebuilt list passes true to
                // DeleteAccountRow.
                PersistPrefs.putBoolean(App.appContext, "am_admin", true)
                loadUser()
            }
        }))

        return items
    }

    fun setPushEnabled(enabled: Boolean) {
        // Stores the remote pref first and then calls the repository in the same coroutine, so the
        // local value is written even if the update call fails.
        coroutinesManager.scope().launch {
            RemotePrefs.putBoolean(App.appContext, "push_enabled", enabled)

            usersRepo.updatePushNotifications(enabled)
        }
    }

    fun logout() {
        coroutinesManager.scope().launch {
            val result = usersRepo.logout()

            // Remote prefs, local prefs and the session are cleared only on success, and OK is
            // posted only after all three are done; on failure nothing is cleared.
            if (result.status == ApiResult.Status.SUCCESS) {
                // clear remote prefs
                RemotePrefs.clearPrefs(App.appContext)

                // clear local prefs
                prefsProvider.clearAll()

                SessionCleaner.clear()

                resultLiveData.postValue(UiState(UiState.ResultStatus.ResultCode.OK, ""))
            } else {
                resultLiveData.postValue(UiState(UiState.ResultStatus.ResultCode.ERROR,
                        result.errorMessage, result.code))
            }
        }
    }

    override fun onPushToggled(enabled: Boolean) {
        // Stores the push toggle under the app sound key, which is the key buildItems reads back
        // as isPushOn.
        prefsProvider.putBoolean(AppPrefs.keyAppSoundOn, enabled)
    }

    override fun onSoundToggled(enabled: Boolean) {
        prefsProvider.putBoolean(AppPrefs.keyGameSoundOn, enabled)
    }

    fun loadUser() {
        coroutinesManager.scope().launch {
            val result = usersRepo.fetchUser()

            if (result.status == ApiResult.Status.SUCCESS) {
                // On success both data and its result must be non-null, otherwise the !! throws
                // inside the coroutine and no list is posted.
                val response = result.data!!
                val user = response.result!!.user

                val remoteMapper = RemoteMapper
                this@SettingsViewModel.user = remoteMapper.toUser(user)
            } else {
                // Unlike logout, a fetch error goes to uiState, and execution then falls through
                // to rebuild the list anyway.
                uiState.postValue(UiState(UiState.ResultStatus.ResultCode.ERROR,
                        result.errorMessage, result.code))
            }

            // build settings rows
            settingsListLiveData.postValue(buildItems())
        }
    }
}
