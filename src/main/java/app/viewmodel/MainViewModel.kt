/*
 * A ViewModel for the main tab-bar activity that runs start-up work, update checks, wallet balance
 * checks and Google sign-in by launching repository calls on the coroutines manager's scope.
 * registerDeviceToken logs the app start, registers the device for push only while no push token
 * is stored, then fetches and stores the current season. checkForUpdate chooses between the full
 * and staged release and decides which dialog to show or whether to download quietly.
 * startUpdateDownload starts the download and mirrors the repository's progress LiveData in a
 * notification through the single observer held in progressObserver. Sign-in results reach the UI
 * as UiState values in resultLiveData.
 */
package app.viewmodel

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.cache.CacheFiles
import app.cache.RemotePrefs
import app.coroutines.CoroutinesManager
import app.dialog.BuyTokensDialog
import app.dialog.TokenBalanceDialog
import app.image.AppConfig2
import app.image.AppPrefs
import app.image.LogEventProvider
import app.image.RemoteConfigHelper
import app.image.RemoteMapper
import app.image.SeasonStore
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import app.repository.WalletRepository
import state.UiState
import app.util.AppUtils
import app.util.ScreenTracker
import com.syvaza.android.remote.model.user.RemoteAppRelease
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.season.GetSeasonResponse
import com.syvaza.android.remote.response.user.GetUpdateInfoResponse
import com.syvaza.android.remote.response.wallet.WalletResponse
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.AppRelease
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.syvaza.arc8.android.app.model.wallet.WalletSettings
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.fragment.NewVersionFragment
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import remote.api.ApiResult

/**
 * Takes every collaborator as a constructor parameter and hands most of them back out through
 * plain getters, so the activity can reach them through this ViewModel.
 */
class MainViewModel(
    private val usersRepo: UserRepository,
    private val gamesRepo: GameCacheViewModel,
    private val walletRepo: WalletRepository,
    private val prefsProvider: AppPrefs,
    private val analyticsProvider: ScreenTracker,
    private val logEventProvider: LogEventProvider,
    private val coroutinesManager: CoroutinesManager
): ViewModel() {

    /**
     * Read only by checkForUpdate and written only by setUpdateChecked, so the caller decides when
     * a check counts as started.
     */
    private var updateCheckStarted = false
    /**
     * The builder and the channel created on Android O and later must use this same id, or the
     * notification has no channel to post to.
     */
    private val downloadChannelId: String = "download_channel_id"
    /**
     * A fixed id means every progress update replaces the same notification and the final cancel
     * removes it; getNotificationId exposes it to callers.
     */
    private val notificationId: Int = 155
    /**
     * Filled with postValue from coroutines, so it can be updated from a background thread.
     */
    private val resultLiveData: MutableLiveData<UiState> = MutableLiveData()
    /**
     * Kept in a field so a later download can detach the previous observer and so the observer can
     * detach itself once progress reaches 100.
     */
    private var progressObserver: Observer<Int>? = null

    /**
     * Sends a batch holding just the season request; handleSeasonResponses then picks the season
     * entry out of the result list by its id.
     */
    private suspend fun fetchSeason() {

        val requests = arrayListOf(usersRepo.buildSeasonRequest())
        val responseList = usersRepo.sendBatchRequests(requests)
        handleSeasonResponses(responseList)
    }

    /**
     * The flag is written only after the event is logged, so the event is logged once per install
     * and later calls do nothing.
     */
    private fun logFirstRunEvent() {
        if (!prefsProvider.getBoolean(AppPrefs.keyFirstLaunchLogged, false)) {
            logEventProvider.logFirstLaunch()
            prefsProvider.putBoolean(AppPrefs.keyFirstLaunchLogged, true)
        }
    }

    /**
     * A SUCCESS result becomes OK with an empty message; any other status carries the error
     * message and code on to the UI.
     */
    private suspend fun postResourceState(apiResult: ApiResult<*>) {
        if (apiResult.status == ApiResult.Status.SUCCESS) {
            resultLiveData.postValue(UiState(UiState.ResultStatus.ResultCode.OK, ""))
        } else {
            resultLiveData.postValue(UiState(UiState.ResultStatus.ResultCode.ERROR,
                apiResult.errorMessage, apiResult.code))
        }
    }

    /**
     * Entries whose data is null fail the safe call and are skipped, as are entries with any id
     * other than "season.get".
     */
    private suspend fun handleSeasonResponses(responseList: ArrayList<ApiResult<*>>) {
        for (respModel in responseList) {
            val baseResponse = respModel.data as BaseResponse?
            if (baseResponse?.id == "season.get") {
                // This unchecked cast relies on the id match above to guarantee the payload type.
                val seasonResponse = respModel as ApiResult<GetSeasonResponse>
                saveSeason(seasonResponse)
            }
        }
    }

    /**
     * A failed result leaves the stored season unchanged; on success the data and result must be
     * non-null or the double-bang throws.
     */
    private fun saveSeason(respModel: ApiResult<GetSeasonResponse>) {
        if (respModel.status == ApiResult.Status.SUCCESS) {
            val season = RemoteMapper.toSeason(respModel.data!!.result!!.season)
            SeasonStore.saveSeason(App.appContext, season)
        }
    }

    private fun showDownloadNotification(activity: Activity) {

        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(activity, downloadChannelId)

        notificationBuilder.setContentTitle(activity.getString(R.string.download_in_progress))
        notificationBuilder.setContentText(activity.getString(R.string.downloading))
        notificationBuilder.setSmallIcon(R.drawable.app_icon_grey)
        notificationBuilder.setGroup(AppConfig2.getNotificationGroup())

        val notificationManager = NotificationManagerCompat.from(activity)
        // A determinate bar with a maximum of 100 lets the progress values be shown directly as
        // percent.
        notificationBuilder.setProgress(100, 0, false)

        // notificationId is a unique int for each notification that you must define

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On Android O and later a notification is shown only when its channel exists, so the
            // channel is created before the first notify.
            val channel = NotificationChannel(
                downloadChannelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Issue the initial notification with zero progress.
        notificationManager.notify(notificationId, notificationBuilder.build())

        // One observer at a time: the next download's replaces it, and it goes once this download completes.
        progressObserver?.let { usersRepo.progressLiveData.removeObserver(it) }
        // Null values are ignored. Below 100 the bar moves and the same id is reposted, so 40
        // shows 40 of 100. At 100 or above the notification is cancelled and the observer removes
        // itself.
        progressObserver = Observer<Int> { item ->
            if (item != null) {
                if (item.toInt() < 100) {
                    notificationBuilder.setContentText(activity.getString(R.string.downloading))
                        .setProgress(100, item.toInt(), false)
                    notificationManager.notify(notificationId, notificationBuilder.build())
                } else {
                    notificationBuilder.setContentText(activity.getString(R.string.download_complete))
                        .setProgress(100, item.toInt(), false)
                    notificationManager.cancel(notificationId)
                    usersRepo.progressLiveData.removeObserver(progressObserver!!)
                }
            }
        }
        // observeForever has no lifecycle owner, so this observer stays until it removes itself at
        // 100 or the next download replaces it.
        usersRepo.progressLiveData.observeForever(progressObserver!!)
    }

    /**
     * If the token task failed or its result is not a String, reading the result throws, the error
     * is printed and nothing is registered. The Firebase token is stored only after registration
     * succeeds, so a failed registration leaves the stored token empty and is retried on the next
     * registerDeviceToken.
     */
    private fun onTokenReceived(advertisingId: String?, token: String, task: Task<*>) {

        try {
            val firebaseToken = task.result as String

            coroutinesManager.scope().launch {
                val requests = usersRepo.registerDevice(firebaseToken, advertisingId, token)
                if(requests.status == ApiResult.Status.SUCCESS) {
                    prefsProvider.putString(AppPrefs.keyPushToken, firebaseToken)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * logFirstRunEvent runs on the calling thread right after the launch, without waiting for the
     * coroutine.
     */
    fun registerDeviceToken(token: String) {

        coroutinesManager.scope().launch {

            logEventProvider.logAppStart()

            val storedToken = prefsProvider.getString(AppPrefs.keyPushToken, "")
            // An empty stored token means no registration has succeeded yet; once one is stored,
            // this whole branch is skipped.
            if (TextUtils.isEmpty(storedToken)) {
                var advertisingId: String? = null
                try {
                    // Any failure here is printed and leaves advertisingId null, and registration
                    // still goes ahead with null.
                    advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(App.appContext).id
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The listener runs when Firebase completes the task, so fetchSeason below does
                // not wait for the registration.
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    onTokenReceived(advertisingId, token, task)
                }
            }
            fetchSeason()
        }

        logFirstRunEvent()
    }

    fun checkForUpdate(activity: MainActivityTabBar) {

        // While the flag is true the whole check is skipped.
        if (updateCheckStarted) {
            return
        }

        coroutinesManager.scope().launch {

            val apiResult = usersRepo.fetchUpdateInfo()
            if (apiResult.status == ApiResult.Status.SUCCESS && apiResult.data != null) {

                val newVersionResponse: GetUpdateInfoResponse = apiResult.data!!
                val newVersion: GetUpdateInfoResponse.Result? = newVersionResponse.result

                if (newVersion != null) {
                    // The full release is the default. The staged one is used only when the remote
                    // flag is on, both releases exist and the staged one has the higher
                    // versionCode: full 120 and staged 121 gives staged.
                    var appRelease: RemoteAppRelease? = newVersion.full
                    if (RemoteConfigHelper.getRemoteConfigBoolean("android_app_release_staged")) {
                        val staged: RemoteAppRelease? = newVersion.staged
                        val full: RemoteAppRelease? = newVersion.full
                        if (staged != null && full != null && staged.versionCode > full.versionCode) {
                            appRelease = staged
                        }
                    }
                    val newVersionInfo: AppRelease? = RemoteMapper.toAppRelease(appRelease)
                    // version name of the running build
                    val currentVersionCode = AppUtils.versionToCode(activity.packageManager.getPackageInfo(activity.packageName, 0).versionName)
                    // Version strings are turned into integer codes with versionToCode, and every
                    // comparison below uses these codes.
                    val minSupportedCode =
                        AppUtils.versionToCode(newVersion.information.minimumSupportedVersion)
                    val androidAppSource: String? = RemoteConfigHelper.getRemoteConfigString(
                        "android_app_source"
                    )

                    // Only the "apk" source handles skipping, cached files and downloads; any
                    // other source just shows the force dialog when the running build is below the
                    // minimum.
                    if (TextUtils.equals(androidAppSource, "apk")) {

                        if (newVersionInfo == null) {
                            return@launch
                        }

                        val newVersionCode =
                            AppUtils.versionToCode(newVersionInfo.version)
                        // A forced update is shown before the skip check, so a version the user
                        // skipped can still be forced.
                        if (minSupportedCode > currentVersionCode) {
                            activity.showNewVersionDialog(NewVersionFragment.Type.FORCE, newVersionInfo)
                        } else {
                            val skipVersion = RemotePrefs.getIntWithDefault(
                                App.appContext,
                                "skip_version",
                                0
                            )
                            // The skipped version is compared with the release's versionCode
                            // field, not with the code computed from its version string.
                            if (skipVersion == newVersionInfo.versionCode) {
                                return@launch
                            }
                            // Only a newer build goes on; an equal or older release does nothing.
                            if (newVersionCode > currentVersionCode) {
                                if (CacheFiles.isApkCached(activity, newVersionCode)) {
                                    activity.showNewVersionDialog(NewVersionFragment.Type.DOWNLOADED, newVersionInfo)
                                } else {
                                    // On Wi-Fi the APK downloads quietly with no dialog here; on
                                    // other networks the user is shown the not-downloaded dialog.
                                    if (AppUtils.isWifiConnected(activity)) {
                                        usersRepo.downloadAssetIfMissing(
                                            newVersionCode,
                                            newVersionInfo.apkUrl
                                        )
                                    } else {
                                        activity.showNewVersionDialog(NewVersionFragment.Type.NOT_DOWNLOADED, newVersionInfo)
                                    }
                                }
                            }
                        }
                    } else {
                        if (minSupportedCode > currentVersionCode) {
                            activity.showForceUpdateDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the wallet, then shows either a buy-tokens dialog or a balance dialog for the given
     * entry fee.
     */
    fun checkEntryBalance(activity: MainActivityTabBar, entryFee: Currency) {

        coroutinesManager.scope().launch {

            val apiResult = walletRepo.fetchWalletInfo()
            if (apiResult.status == ApiResult.Status.SUCCESS) {
                (apiResult.data as WalletResponse).result!!.let {
                    val appWallets: List<Wallet> =
                        RemoteMapper.toWallets(it.wallets)
                    val walletSettings: WalletSettings =
                        RemoteMapper.toWalletSettings(it.settings)

                    var walletBalance = 0.0
                    val usdCurrencyId = AppConfig2.getUsdCurrencyId()
                    // The balance is overwritten, not summed, so when several internal wallets
                    // hold USD, the last one in the list sets walletBalance.
                    appWallets.forEach {
                        if (it.isInternal) {
                            it.getBalance(usdCurrencyId)?.let {
                                walletBalance = it.getBalance()
                            }
                        }
                    }

                    // Dialogs are shown on the main thread, while the fetch above ran on the
                    // scope's dispatcher.
                    withContext(Dispatchers.Main) {
                        (apiResult.data as WalletResponse).user!!.assets!!.let {
                            if (entryFee.isGmeeToken()) {
                                // Micro-cent amounts are divided by 1,000,000. With 2,500,000
                                // micro-cents (2.5), walletBalance 1.0 and a fee of 4,000,000
                                // (4.0), 3.5 is less than 4.0, so the buy dialog is shown.
                                val userTokenMillions: Float = it.getVirtualGmeeMicroCents() / 1000000f
                                if (walletBalance + userTokenMillions < entryFee.tokenMicroCents / 1000000f) {
                                    val buyTokensDialog: BuyTokensDialog = BuyTokensDialog.newInstance(walletSettings.appSimplexEnabled)
                                    buyTokensDialog.listener = activity
                                    activity.showDialog(buyTokensDialog)
                                    // Returning from the let block skips the balance dialog, so
                                    // only one dialog appears.
                                    return@let
                                }
                            }

                            // Reached for fees that are not tokens and for token fees the user can
                            // cover; it gets the raw micro-cent value and the wallet balance.
                            val tokenBalanceDialog: TokenBalanceDialog =
                                TokenBalanceDialog.newInstance(it.getVirtualGmeeMicroCents(), walletBalance)
                            tokenBalanceDialog.listener = activity
                            activity.showDialog(tokenBalanceDialog)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null idToken throws inside the coroutine, and then nothing is posted to resultLiveData.
     */
    fun signInWithGoogle(currentUser: GoogleSignInAccount) {

        coroutinesManager.scope().launch {

            val token: String = currentUser.idToken!!
            val loginResult = usersRepo.loginWithGoogle(token)

            postResourceState(loginResult)
        }
    }

    /**
     * The download runs in a coroutine, while the notification and its progress observer are set
     * up on the calling thread right after it is launched.
     */
    fun startUpdateDownload(newVersion: AppRelease, activity: Activity) {

        coroutinesManager.scope().launch {

            val versionCode: Int =
                AppUtils.versionToCode(newVersion.version)
            usersRepo.downloadAssetIfMissing(versionCode, newVersion.apkUrl)
        }

        showDownloadNotification(activity)
    }

    fun getPrefs():AppPrefs {
        return prefsProvider
    }

    fun getUsersRepo(): UserRepository {
        return usersRepo
    }

    fun getWalletRepo(): WalletRepository  {
        return walletRepo
    }

    /**
     * The only writer of updateCheckStarted, which checkForUpdate reads as its guard.
     */
    fun setUpdateChecked(checked: Boolean) {
        updateCheckStarted = checked
    }

    fun getAnalyticsProvider(): ScreenTracker {
        return analyticsProvider
    }

    fun getLogEventProvider(): LogEventProvider {
        return logEventProvider
    }

    /**
     * Returns the mutable instance itself, so callers can post values as well as observe.
     */
    fun getResultLiveData(): MutableLiveData<UiState> {
        return resultLiveData
    }

    fun getNotificationId(): Int {
        return notificationId
    }
}
