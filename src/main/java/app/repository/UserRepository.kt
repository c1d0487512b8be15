/*
 * Keeps the signed-in session and the current user for the app's remote API, and also downloads
 * asset files into the cache. Login, registration and token refresh store the two JWT tokens in
 * RemotePrefs, then refresh a geo-block flag, then assign the user. Assigning the user posts it to
 * userLiveData for observers. Most remote calls are single ApiService calls wrapped in
 * requestWithStatus, and the build* helpers create their request objects. sendBatchRequests
 * instead posts many requests as one JSON array, picks a response type for each reply by its id in
 * parseBaseResponse, then dispatches the parsed results. Download progress and failures are
 * reported through progressLiveData and errorFlag.
 */
package app.repository

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import remote.api.ApiResult
import remote.api.ApiService
import app.cache.CacheFiles
import app.cache.RemotePrefs
import app.network2.FileDownloadService
import app.sync.applyResponse
import app.sync.handleErrorCode
import app.sync.requestWithStatus
import com.syvaza.android.remote.exception.AppException
import com.syvaza.android.remote.interceptor.AuthInterceptor
import com.syvaza.android.remote.model.season.RemoteSeason
import com.syvaza.android.remote.model.user.RemotePhoto
import com.syvaza.android.remote.model.user.RemotePushSettings
import com.syvaza.android.remote.model.user.RemoteUser
import com.syvaza.android.remote.model.user.TokensApiModel
import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.GetGeoBlockStatusRequest
import com.syvaza.android.remote.request.common.Pagination
import com.syvaza.android.remote.request.common.RefreshTokenRequest
import com.syvaza.android.remote.request.leaderboard.GetTopEarnersRequest
import com.syvaza.android.remote.request.league.GetDailyCryptoRequest
import com.syvaza.android.remote.request.league.GetJoinedLeagueRequest
import com.syvaza.android.remote.request.lucky_event.EnterLuckyEventRequest
import com.syvaza.android.remote.request.lucky_event.GetAllLuckyEventsRequest
import com.syvaza.android.remote.request.mining.BuyMiningSlotRequest
import com.syvaza.android.remote.request.mining.ClaimMiningRequest
import com.syvaza.android.remote.request.mining.GetAllMiningRequest
import com.syvaza.android.remote.request.mining.StartMiningRequest
import com.syvaza.android.remote.request.mining.StopMiningRequest
import com.syvaza.android.remote.request.monster.FeedMonsterRequest
import com.syvaza.android.remote.request.monster.GenerateMonsterNameRequest
import com.syvaza.android.remote.request.monster.GetMonsterFoodStatsRequest
import com.syvaza.android.remote.request.monster.GetMonsterGameRequest
import com.syvaza.android.remote.request.monster.GetMonsterRequest
import com.syvaza.android.remote.request.monster.GetMonstersRequest
import com.syvaza.android.remote.request.monster.MintMonsterRequest
import com.syvaza.android.remote.request.monster.SetMonsterActiveRequest
import com.syvaza.android.remote.request.monster.UpdateMonsterNameRequest
import com.syvaza.android.remote.request.season.ClaimSeasonProgressRequest
import com.syvaza.android.remote.request.season.GetLeagueRankingRequest
import com.syvaza.android.remote.request.season.GetLeagueSurroundingRankingRequest
import com.syvaza.android.remote.request.season.GetLevelsSeasonProgressRequest
import com.syvaza.android.remote.request.season.GetSeasonProgressRequest
import com.syvaza.android.remote.request.season.GetSeasonRequest
import com.syvaza.android.remote.request.shop.BuyItemRequest
import com.syvaza.android.remote.request.shop.ClaimFreebieRequest
import com.syvaza.android.remote.request.shop.GetFreebieRequest
import com.syvaza.android.remote.request.shop.GetShopItemsRequest
import com.syvaza.android.remote.request.shop.VerifyPurchaseRequest
import com.syvaza.android.remote.request.user.AdSaveActionRequest
import com.syvaza.android.remote.request.user.CheckNicknameAvailabilityRequest
import com.syvaza.android.remote.request.user.CheckVoucherRequest
import com.syvaza.android.remote.request.user.ClaimActivityRequest
import com.syvaza.android.remote.request.user.ClaimVoucherRequest
import com.syvaza.android.remote.request.user.DeleteAccountRequest
import com.syvaza.android.remote.request.user.GetActivityRequest
import com.syvaza.android.remote.request.user.GetAllPartnerPromotionsRequest
import com.syvaza.android.remote.request.user.GetAllPartnersRequest
import com.syvaza.android.remote.request.user.GetAssetsRequest
import com.syvaza.android.remote.request.user.GetNftsRequest
import com.syvaza.android.remote.request.user.GetPiggyBankInformationRequest
import com.syvaza.android.remote.request.user.GetReferralInfoRequest
import com.syvaza.android.remote.request.user.GetReportedIssuesRequest
import com.syvaza.android.remote.request.user.GetStreakInfoRequest
import com.syvaza.android.remote.request.user.GetUnreadActivityCountRequest
import com.syvaza.android.remote.request.user.GetUpdateInfoRequest
import com.syvaza.android.remote.request.user.GetUserRequest
import com.syvaza.android.remote.request.user.LoginUsingFacebookNewRequest
import com.syvaza.android.remote.request.user.LoginUsingGoogleRequest
import com.syvaza.android.remote.request.user.LogoutRequest
import com.syvaza.android.remote.request.user.RegisterAnonymousUserRequest
import com.syvaza.android.remote.request.user.RegisterUserRequest
import com.syvaza.android.remote.request.user.CheckEmailAvailabilityRequest
import com.syvaza.android.remote.request.user.RegisterDeviceRequest
import com.syvaza.android.remote.request.user.RegistrationMetadata
import com.syvaza.android.remote.request.user.ResetPasswordRequest
import com.syvaza.android.remote.request.user.ResolveMultiAccountRequest
import com.syvaza.android.remote.request.user.SaveStreakRequest
import com.syvaza.android.remote.request.user.SubmitReportDataRequest
import com.syvaza.android.remote.request.user.UpdateAvatarFromGBotRequest
import com.syvaza.android.remote.request.user.UpdateAvatarRequest
import com.syvaza.android.remote.request.user.UpdateEmailRequest
import com.syvaza.android.remote.request.user.UpdateNicknameAndAvatarRequest
import com.syvaza.android.remote.request.user.UpdateNicknameRequest
import com.syvaza.android.remote.request.user.UpdatePushNotificationsRequest
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.game.AllGamesResponse
import com.syvaza.android.remote.response.game.GameResponse
import com.syvaza.android.remote.response.game.GetGameSkillOverviewResponse
import com.syvaza.android.remote.response.game.GetSkillLevelsResponse
import com.syvaza.android.remote.response.gbot.GetAllGBotsResponse
import com.syvaza.android.remote.response.gbot.GetGBotResponse
import com.syvaza.android.remote.response.leaderboard.GetTopEarnersResponse
import com.syvaza.android.remote.response.league.GetDailyCryptoResponse
import com.syvaza.android.remote.response.league.GetJoinedLeagueResponse
import com.syvaza.android.remote.response.league.GetLeagueRankingResponse
import com.syvaza.android.remote.response.mining.GetAllMiningResponse
import com.syvaza.android.remote.request.user.GetMiningFriendsRequest
import com.syvaza.android.remote.request.user.GetMiningInfoRequest
import com.syvaza.android.remote.request.user.PokeAllMiningRequest
import com.syvaza.android.remote.request.user.LinkReferralRequest
import com.syvaza.android.remote.response.user.LinkReferralResponse
import com.syvaza.android.remote.response.user.GetMiningFriendsResponse
import com.syvaza.android.remote.response.user.GetMiningInfoResponse
import com.syvaza.android.remote.response.user.StartMiningResponse
import com.syvaza.android.remote.response.monster.GenerateMonsterNameResponse
import com.syvaza.android.remote.response.monster.GetMonstersResponse
import com.syvaza.android.remote.response.monster.MonsterFoodStatsResponse
import com.syvaza.android.remote.response.monster.MonsterResponse
import com.syvaza.android.remote.response.season.GetLevelsSeasonProgressResponse
import com.syvaza.android.remote.response.season.GetSeasonProgressResponse
import com.syvaza.android.remote.response.season.GetSeasonResponse
import com.syvaza.android.remote.response.shop.BuyItemResponse
import com.syvaza.android.remote.response.shop.FreebieResponse
import com.syvaza.android.remote.response.shop.GetShopItemsResponse
import com.syvaza.android.remote.response.tournament.AllTournamentsResponse
import com.syvaza.android.remote.response.tournament.TournamentRankingResponse
import com.syvaza.android.remote.response.tournament.TournamentResponse
import com.syvaza.android.remote.response.tournament.TournamentSurroundingRankingResponse
import com.syvaza.android.remote.response.user.AchievementLevel
import com.syvaza.android.remote.response.user.AchievementLevelTitle
import com.syvaza.android.remote.response.user.AchievementXp
import com.syvaza.android.remote.response.user.ActivityResponse
import com.syvaza.android.remote.response.user.DrawEventsResponse
import com.syvaza.android.remote.response.user.GetAllPartnerPromotionsResponse
import com.syvaza.android.remote.response.user.GetAllPartnersResponse
import com.syvaza.android.remote.response.user.GetAssetsResponse
import com.syvaza.android.remote.response.user.GetNftsResponse
import com.syvaza.android.remote.response.user.GetPartnerResponse
import com.syvaza.android.remote.response.user.GetPiggyBankInformationResponse
import com.syvaza.android.remote.response.user.GetReferralInfoResponse
import com.syvaza.android.remote.response.user.GetStreakInfoResponse
import com.syvaza.android.remote.response.user.GetUserResponse
import com.syvaza.android.remote.response.user.RemoteAssets
import com.syvaza.android.remote.response.user.UnreadActivityCountResponse
import com.syvaza.android.remote.response.wallet.GetPendingBlockchainTransactionsResponse
import com.syvaza.android.remote.response.wallet.GetTransactionsResponse
import com.syvaza.android.remote.response.wallet.WalletResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import config.ApiConfig

/**
 * apiService handles the typed single calls. okHttpClient is used only for the raw batch post in
 * sendBatchRequests. context is needed for RemotePrefs, the cache paths and RegistrationMetadata.
 */
class UserRepository(
   private val apiService: ApiService,
   private val okHttpClient: OkHttpClient,
   val context: Context) {

    /**
     * Written only by parseBaseResponse, when a "season.get" reply has no error and a non-null
     * result. No shown code clears it, so it keeps the last good season even if a later fetch
     * fails.
     */
    private var season: RemoteSeason? = null
    /**
     * Read by hasMultiAccountSuspicion and isBanned. This class never assigns it, so both checks
     * return false until outside code sets a value.
     */
    var cheaterData: BaseResponse.RpcCheaterData? = null

    /**
     * Carries download progress as a percent. downloadAssetIfMissing posts 0 when it starts.
     * saveResponseBody posts at most 99 while streaming and 100 only after the file is flushed and
     * closed. An asset file that already exists gets 100 at once.
     */
    val progressLiveData = MutableLiveData<Int>()
    /**
     * Only true is ever posted here, on a failed download request. Nothing in this class resets it
     * to false.
     */
    val errorFlag = MutableLiveData<Boolean>()

    val userLiveData = MutableLiveData<RemoteUser>()
    /**
     * Assigned by fetchUser, by the login and registration methods, and by the profile update
     * methods. Those update methods assign only a non-null user from a successful reply.
     */
    var user: RemoteUser? = null
        /**
         * A null is stored in the field but never posted. After a failed fetchUser the field is null,
         * while userLiveData still shows the last non-null user.
         */
        set(value) {
            field = value
            if(value != null){
                userLiveData.postValue(value)
            }
        }

    /**
     * Seeded in init with RemoteAssets(null), so observers get a value before any assets request
     * runs. No other write happens in this class.
     */
    val assetsLiveData = MutableLiveData<RemoteAssets>()
    /**
     * Posted only by sendBatchRequests. Single requestWithStatus calls never change it.
     */
    val connectionStateLiveData = MutableLiveData<ConnectionState>()

    /**
     * ONLINE means a batch round trip finished, even one with an empty body. OFFLINE means the
     * host name could not be resolved. ERROR means a non-2xx status or any other exception outside
     * the session-expiry cases.
     */
    enum class ConnectionState {
        ONLINE, OFFLINE, ERROR
    }

    /**
     * This class calls only onSessionExpired directly, from the exception handler in
     * sendBatchRequests. handleErrorCode receives the whole repository, so it can reach this
     * handler through the sessionHandler property.
     */
    interface SessionHandler {
        suspend fun onSessionExpired()
        suspend fun onLoggedOut()
        suspend fun onGeoBlocked()
        suspend fun onAccountBanned()
        suspend fun onAccountSuspended()
        suspend fun onRetry()
    }

    /**
     * When this is null, the session-expiry branch in sendBatchRequests does nothing, and
     * connectionStateLiveData is not updated for that failure.
     */
    var  sessionHandler: SessionHandler? = null

    interface AchievementListener {
        suspend fun onAchievementLevel(level: AchievementLevel)
        suspend fun onAchievementLevelTitle(title: AchievementLevelTitle)
        suspend fun onAchievementXp(xp: AchievementXp)
    }

    var achievementListener: AchievementListener? = null

    /**
     * The user is fetched only if both tokens are already stored. The fetch runs on the Default
     * dispatcher in its own SupervisorJob scope, so construction does not wait for it. The result
     * arrives later through the user setter and userLiveData. The assets seed is posted whether or
     * not the user is logged in.
     */
    init {
        if(isLoggedIn()) {
            CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
                fetchUser()
            }
        }
        assetsLiveData.postValue(RemoteAssets(null))
    }


    /**
     * Returns true only when both the access token and the refresh token are non-empty. It also
     * has a side effect: if either token is missing, both keys are cleared to null, so a
     * half-written pair never survives. Example: access "abc" with refresh "" returns false and
     * nulls both keys. An empty string counts as missing, which matches logout writing "".
     */
    fun isLoggedIn(): Boolean {
        val logged = !TextUtils.isEmpty(RemotePrefs.getString(context, "auth_jwt_token", null)) && !TextUtils.isEmpty(
            RemotePrefs.getString( context, "auth_jwt_refresh_token", null)
        )
        if(!logged){
            RemotePrefs.putString(context, "auth_jwt_token", null)
            RemotePrefs.putString( context, "auth_jwt_refresh_token", null)
        }
        return logged
    }


    /**
     * True only when cheaterData and its multiAccountSuspicion collection are both non-null and
     * the collection has at least one entry.
     */
    fun hasMultiAccountSuspicion(): Boolean {
        return cheaterData?.multiAccountSuspicion?.isNotEmpty() ?: false
    }

    /**
     * A missing cheaterData or a null banStatus both give false.
     */
    fun isBanned(): Boolean {
        return cheaterData?.banStatus ?: false
    }


    /**
     * Writes the access token first, then the refresh token, then waits for the geo-block lookup.
     * That lookup runs with the new tokens already stored. The callers assign the user only after
     * this returns, so the geo-block flag is stored before userLiveData fires.
     */
    private suspend fun saveTokens(model: TokensApiModel) {
        RemotePrefs.putString(context, "auth_jwt_token", model.authentication)
        RemotePrefs.putString(context, "auth_jwt_refresh_token", model.refresh)

        fetchGeoBlockStatus()
    }

    /**
     * If the call fails and result is null, the stored "am_geo_blocked" value is left unchanged
     * rather than reset.
     */
    private suspend fun fetchGeoBlockStatus(){
        val apiResult = apiService.getGeoBlockStatus(GetGeoBlockStatusRequest())
        apiResult.result?.let {
            RemotePrefs.putBoolean(context, "am_geo_blocked", it.isGeoBlocked)
        }
    }

    /**
     * Sends the stored refresh token, with "" as the default when none is stored. New tokens are
     * saved only when the reply carries a result. On an error the old pair stays in place and
     * isLoggedIn still reports true.
     */
    suspend fun refreshTokens() = requestWithStatus {
        apiService.refreshToken(
            RefreshTokenRequest(
                RemotePrefs.getString(context, "auth_jwt_refresh_token", "")!!
            )
        ).apply {
            result?.let {
                val tokens = it.authenticationTokens
                saveTokens(tokens)
            }
        }
    }

    /**
     * Local tokens are cleared only when the server reports no error, so a failed logout leaves
     * the device logged in. Writing "" instead of null is enough, because isLoggedIn treats empty
     * strings as missing.
     */
    suspend fun logout() = requestWithStatus {
        apiService.logout(
            LogoutRequest()
        ).also {
            if(!it.hasError()){
                RemotePrefs.putString(context, "auth_jwt_token", "")
                RemotePrefs.putString(context, "auth_jwt_refresh_token", "")
            }
        }
    }

    /**
     * Sends the stored referral code, or null if none is stored, along with the device
     * registration metadata. On success the tokens are saved, including the geo-block lookup,
     * before the new user is published.
     */
    suspend fun registerAnonymousUser() = requestWithStatus {
        apiService.registerAnonymousUser(
            RegisterAnonymousUserRequest(
                RemotePrefs.getString(context, "referral_code", null),
                RegistrationMetadata.getInstance(context)
            )
        ).apply {
            result?.let {
                val tokens = it.authenticationTokens
                val user = it.user
                saveTokens(tokens)
                // The qualified receiver is required here because the local val named user shadows
                // the property. Writing plain user would only reassign the local value.
                this@UserRepository.user = user
            }
        }
    }

    /**
     * The photo string is wrapped in RemotePhoto only when it is non-null. The two positional
     * nulls after password are always sent empty by this method. The success path stores tokens
     * before the user, as in the other login flows.
     */
    suspend fun registerWithPassword(email: String, password: String, nickname: String?, defaultPhotoId: Int?, photo: String?) = requestWithStatus {
        apiService.registerUsingPassword(
            RegisterUserRequest(
                email, password, null, null, nickname, photo?.let { RemotePhoto(it) }, defaultPhotoId,
                RemotePrefs.getString(context, "referral_code", null),
                RegistrationMetadata.getInstance(context)
            )
        ).apply {
            result?.let {
                saveTokens(it.authenticationTokens)
                this@UserRepository.user = it.user
            }
        }
    }

    /**
     * Follows the same flow as registerAnonymousUser: the referral code and metadata go with the
     * Facebook access token, and on success the tokens are saved before the user is assigned.
     */
    suspend fun loginWithFacebook(accessToken: String) = requestWithStatus {
        apiService.loginUsingFacebook(
            LoginUsingFacebookNewRequest(
                accessToken,
                RemotePrefs.getString(context, "referral_code", null),
                RegistrationMetadata.getInstance(context)
            )
        ).apply {
            result?.let {
                val tokens = it.authenticationTokens
                val user = it.user
                saveTokens(tokens)
                this@UserRepository.user = user
            }
        }
    }

    /**
     * Same flow as loginWithFacebook, but it sends a Google ID token instead.
     */
    suspend fun loginWithGoogle(idToken: String) = requestWithStatus {
        apiService.loginUsingGoogle(
            LoginUsingGoogleRequest(
                idToken,
                RemotePrefs.getString(context, "referral_code", null),
                RegistrationMetadata.getInstance(context)
            )
        ).apply {
            result?.let {
                val tokens = it.authenticationTokens
                val user = it.user
                saveTokens(tokens)
                this@UserRepository.user = user
            }
        }
    }

    suspend fun resetPassword(email: String) = requestWithStatus {
        apiService.resetPassword(ResetPasswordRequest(email))
    }

    /**
     * gaid and androidId may be null and are passed through unchanged. This method writes nothing
     * locally.
     */
    suspend fun registerDevice(
        pushToken: String,
        gaid: String?,
        androidId: String?
    ) = requestWithStatus {
        apiService.registerDevice(
            RegisterDeviceRequest(
                pushToken,
                gaid,
                androidId
            )
        )
    }


    suspend fun resolveMultiAccount() = requestWithStatus {
        apiService.resolveMultiAccount(buildResolveMultiAccountRequest())
    }

    /**
     * Streams the body into the APK path that CacheFiles derives from assetId, reading 4096-byte
     * chunks and creating the directory if needed. Progress is computed as a Long before
     * conversion to Int. Example: with contentLength 2000, after 1000 bytes it is 100*1000/2000 =
     * 50. At 2000 bytes it is 100 but capped to 99. A contentLength of 0 or less skips the
     * intermediate posts, so only the final 100 appears.
     */
    suspend fun saveResponseBody(assetId: Int, response: ResponseBody) {
        var outputStream: FileOutputStream? = null
        var inputStream: BufferedInputStream? = null

        val fileReader = ByteArray(4096)
        var fileSizeDownloaded = 0L
        val asset = CacheFiles

        val dirFile = File(asset.getApksDir(context))

        if(!dirFile.exists()){
            dirFile.mkdirs()
        }

        // An existing file at this path is overwritten by the FileOutputStream below.
        val applicationFile = File(asset.getApkPath(context, assetId.toString()))

        try {
            inputStream = BufferedInputStream(response.byteStream())
            outputStream = FileOutputStream(applicationFile)
            val contentLength = response.contentLength()

            while (true) {
                val read = inputStream.read(fileReader)
                if (read == -1) {
                    break
                }
                fileSizeDownloaded += read
                outputStream.write(fileReader, 0, read)

                if (contentLength > 0) {
                    val progress = (100 * fileSizeDownloaded / contentLength).toInt()
                    progressLiveData.postValue(Math.min(99, progress))
                }
            }
            // 100 is posted only after flush and close succeed. Observers therefore see completion
            // only once the whole file is on disk.
            outputStream.flush()
            outputStream.close()
            inputStream.close()
            progressLiveData.postValue(100)
        } catch (e: IOException) {
            outputStream?.close()
            applicationFile.delete()
            inputStream?.close()!!
        } catch (e: IllegalArgumentException) {
            outputStream?.close()
            applicationFile.delete()
            inputStream?.close()!!
        } catch (e: Exception) {
            e.printStackTrace()
            applicationFile.delete()
        }
    }

    /**
     * Returns as soon as the request is enqueued and does not wait for the file. Completion is
     * seen only through progressLiveData and errorFlag. If the file for assetId already exists, it
     * posts 100 and makes no request. Otherwise the whole APK directory is deleted and recreated
     * first, so at most one downloaded asset is kept at a time.
     */
    suspend fun downloadAssetIfMissing(assetId: Int, url: String) {
        progressLiveData.postValue(0)
        val asset = CacheFiles
        val applicationFile = File(asset.getApkPath(context, assetId.toString()))
        val dirFile = File(asset.getApksDir(context))
        if (!applicationFile.exists()) {
            asset.deleteTree(dirFile)
            dirFile.mkdirs()
            val downloadService = AuthInterceptor.ServiceFactory.createService(FileDownloadService::class.java, context)

            val req = downloadService.downloadFile(url)
            req.enqueue(
                object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        if (response.isSuccessful) {
                            try {
                                // Saving is moved to the IO dispatcher, so the blocking stream
                                // copy does not run on the Retrofit callback thread. The body
                                // reference is handed to the launched coroutine, which reads it
                                // after onResponse returns.
                                GlobalScope.launch(Dispatchers.IO) {
                                    saveResponseBody(assetId, response.body()!!)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            errorFlag.postValue(true)
                        }
                    }

                    // errorFlag is set on a transport failure and on a response that is not
                    // successful.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        errorFlag.postValue(true)
                    }

                })
        } else {
            progressLiveData.postValue(100)
        }
    }

    /**
     * Returns a RemoteUser built from fixed default arguments whenever no user is cached, so
     * callers never have to handle null.
     */
    fun getUserOrEmpty(): RemoteUser{
        return user ?: RemoteUser(0, null, null, "", null, null, null, null, null, null, null, false, null)
    }

    /**
     * This and the following simple calls only forward their arguments through requestWithStatus.
     * None of them writes local state.
     */
    suspend fun checkVoucher(voucher: String) = requestWithStatus {
        apiService.checkVoucher(CheckVoucherRequest(voucher))
    }

    suspend fun claimVoucher(voucher: String, accessToken: String?) = requestWithStatus {
        apiService.claimVoucher(ClaimVoucherRequest(voucher, accessToken))
    }

    suspend fun checkEmailAvailability(email: String) = requestWithStatus {
        apiService.checkEmailAvailability(CheckEmailAvailabilityRequest(email))
    }

    suspend fun checkNicknameAvailability(nickname: String) = requestWithStatus {
        apiService.checkNicknameAvailability(
            CheckNicknameAvailabilityRequest(
                nickname
            )
        )
    }

    suspend fun updateNickname(nickname: String) = requestWithStatus {
        apiService.updateNickname(
            UpdateNicknameRequest(
                nickname
            )
        ).also {
            // When the update fails, result is null and the cached user is kept.
            it.result?.user?.let { u -> user = u }
        }
    }

    /**
     * Either nickname or avatar may be null. originalUrl is wrapped in RemotePhoto only when
     * present. The cached user is replaced only by a non-null user in a successful reply.
     */
    suspend fun updateNicknameAndAvatar(nickname: String?, avatarId: Int?, originalUrl: String?) = requestWithStatus {
        apiService.updateNicknameAndAvatar(
            UpdateNicknameAndAvatarRequest(nickname, originalUrl?.let { RemotePhoto(it) }, avatarId)
        ).also {
            it.result?.user?.let { u -> user = u }
        }
    }


    /**
     * Sends a null photo together with the avatar id, so only the preset avatar is chosen.
     */
    suspend fun updateAvatar(avatarId: Int) = requestWithStatus {
        apiService.updateAvatar(UpdateAvatarRequest(null, avatarId)).also {
            it.result?.user?.let { u -> user = u }
        }
    }

    suspend fun updateAvatarFromGBot(avatarUrl: String) = requestWithStatus {
        apiService.updateAvatarFromGBot(UpdateAvatarFromGBotRequest(avatarUrl)).also {
            it.result?.user?.let { u -> user = u }
        }
    }

    /**
     * The flag is wrapped in RemotePushSettings. The reply's user replaces the cached one, so
     * userLiveData reflects the new setting only after the server confirms it.
     */
    suspend fun updatePushNotifications(enabled: Boolean) = requestWithStatus {
        apiService.updatePushNotifications(
            UpdatePushNotificationsRequest(
                RemotePushSettings(enabled)
            )
        ).also {
            it.result?.user?.let { u -> user = u }
        }
    }

    suspend fun fetchUpdateInfo() = requestWithStatus {
        apiService.getUpdateInfo(
            GetUpdateInfoRequest()
        )
    }

    /**
     * A null id is passed through unchanged in the request.
     */
    suspend fun claimActivity(id: Int?) = requestWithStatus {
        apiService.claimActivity(ClaimActivityRequest(id))
    }

    suspend fun claimSeasonProgress(level: Int, type: String) = requestWithStatus {
        apiService.claimSeasonProgress(ClaimSeasonProgressRequest(level, type))
    }

    /**
     * Delegates field mapping to buildAdSaveActionRequest, so the argument order there must match
     * this one.
     */
    suspend fun saveAdAction(
        key: Int?,
        adAction: String,
        adType: String,
        adPlace: String,
        adNetwork: String,
        extra: Int?,
        lat: Float?,
        long: Float?
    ) = requestWithStatus {
        apiService.saveAdAction(
            buildAdSaveActionRequest(key, adAction, adType, adPlace, adNetwork, extra, lat, long)
        )
    }

    suspend fun deleteAccount() = requestWithStatus {
        apiService.deleteAccount(
            DeleteAccountRequest()
        )
    }

    /**
     * Like the other profile updates, the cached user changes only when the reply carries a user.
     */
    suspend fun updateEmail(email: String) = requestWithStatus {
        apiService.updateEmail(
            UpdateEmailRequest(
                email
            )
        ).also {
            it.result?.user?.let { u -> user = u }
        }
    }

    /**
     * Sends a null id, unlike buildUserRequest which sends a given id. Unlike the update methods,
     * the result is assigned even when it is null.
     */
    suspend fun fetchUser() = requestWithStatus {
       apiService.getUser(
           buildGetUserRequest()
       ).apply {
           this@UserRepository.user = result?.user
       }
    }

    suspend fun fetchActivities(
        offset: Int,
        limit: Int,
        state: String
    ) = requestWithStatus {
      apiService.getActivity(buildActivityRequest(offset, limit, state))
    }


    /**
     * The builder fixes the offset at 0, so this always fetches the first limit entries of the
     * ranking.
     */
    suspend fun fetchLeagueRanking(
        id: Int,
        limit: Int
    ) = requestWithStatus {
      apiService.getLeagueRanking(buildLeagueRankingRequest(id, limit))
    }

    suspend fun fetchLeagueSurroundingRanking(id: Int) = requestWithStatus {
      apiService.getLeagueSurroundingRanking(buildLeagueSurroundingRankingRequest(id))
    }

    suspend fun fetchTopEarners(type: String, offset: Int, limit: Int) = requestWithStatus {
        apiService.getTopEarners(buildTopEarnersRequest(type, offset, limit))
    }

    suspend fun updateMonsterName(monsterId: Int, name: String) = requestWithStatus {
      apiService.updateMonsterName(
          UpdateMonsterNameRequest(
              monsterId, name
          )
      )
    }

    /**
     * Pagination is built inline here rather than through a build* helper.
     */
    suspend fun fetchReportedIssues(offset: Int, limit: Int) = requestWithStatus {
        apiService.getReportedIssues(GetReportedIssuesRequest(Pagination(offset, limit)))
    }

    suspend fun submitReportData(type: Int?, id: Int?, title: String, description: String, email: String) = requestWithStatus {
        apiService.submitReportData(
            SubmitReportDataRequest(type, id, title, description, email)
        )
    }

    /**
     * The filter string becomes the request's state filter. fetchActivities passes its state
     * argument here.
     */
    fun buildActivityRequest(
        offset: Int,
        limit: Int,
        filter: String
    ): GetActivityRequest {
        return GetActivityRequest(
            Pagination(
                offset, limit
            ),
            filter
        )
    }

    fun buildSeasonProgressRequest(): GetSeasonProgressRequest {
        return GetSeasonProgressRequest()
    }

    fun buildLeagueSurroundingRankingRequest(leagueId: Int): GetLeagueSurroundingRankingRequest {
        return GetLeagueSurroundingRankingRequest(
            leagueId
        )
    }

    /**
     * Example: limit 50 builds Pagination(0, 50). There is no way to request a later page through
     * this helper.
     */
    fun buildLeagueRankingRequest(
        leagueId: Int,
        limit: Int
    ) = GetLeagueRankingRequest(
        leagueId,
        Pagination(
            0,
            limit
        )
    )

    fun buildLevelsSeasonProgressRequest(): GetLevelsSeasonProgressRequest {
        return GetLevelsSeasonProgressRequest()
    }

    fun buildUserRequest(id: Int): GetUserRequest {
        return GetUserRequest(id)
    }

    /**
     * A null id, as opposed to buildUserRequest(id) above.
     */
    fun buildGetUserRequest() = GetUserRequest(null)

    fun buildSaveStreakRequest() = SaveStreakRequest()

    fun buildStreakInfoRequest() = GetStreakInfoRequest()

    fun buildUnreadActivityCountRequest() = GetUnreadActivityCountRequest()

    fun buildClaimFreebieRequest() = ClaimFreebieRequest()

    fun buildFreebieRequest() = GetFreebieRequest()

    fun buildJoinedLeagueRequest() = GetJoinedLeagueRequest()

    fun buildGenerateMonsterNameRequest(id: Int) = GenerateMonsterNameRequest(id)

    fun buildBuyMiningSlotRequest(id: Int) = BuyMiningSlotRequest(id)

    fun buildAdSaveActionRequest(
        key: Int?,
        adAction: String,
        adType: String,
        adPlace: String,
        adNetwork: String,
        extra: Int?,
        lat: Float?,
        long: Float?
    ) = AdSaveActionRequest(
        key, adAction, adType, adPlace, adNetwork, extra, lat, long
    )

    /**
     * The declared return type is BaseRequest, so callers see only the base type, not
     * GetPiggyBankInformationRequest.
     */
    fun buildPiggyBankRequest(): BaseRequest = GetPiggyBankInformationRequest()

    fun buildReferralInfoRequest() = GetReferralInfoRequest()

    fun buildBuyItemRequest(itemId: Int) = BuyItemRequest(itemId)

    fun buildVerifyPurchaseRequest(productId: String, token: String, place: String) = VerifyPurchaseRequest(productId, token, place)

    fun buildClaimMiningRequest(mineId: Int, slotKey: Int) = ClaimMiningRequest(mineId, slotKey)

    fun buildStartMiningRequest(mineId: Int, slotKey: Int) = StartMiningRequest(mineId, slotKey)

    fun buildStopMiningRequest(mineId: Int, slotKey: Int) = StopMiningRequest(mineId, slotKey)

    fun buildMiningInfoRequest() = GetMiningInfoRequest()

    /**
     * The fully qualified name is needed because mining.StartMiningRequest is imported under the
     * same simple name. This builder creates the user-package request instead.
     */
    fun buildStartGmeeMiningRequest() = com.syvaza.android.remote.request.user.StartMiningRequest()

    fun buildMiningFriendsRequest(offset: Int, limit: Int) = GetMiningFriendsRequest(Pagination(offset, limit))

    fun buildPokeAllMiningRequest() = PokeAllMiningRequest()

    fun buildLinkReferralRequest(referralCode: String) = LinkReferralRequest(referralCode)

    fun buildSetMonsterActiveRequest(monsterId: Int) = SetMonsterActiveRequest(monsterId)

    fun buildFeedMonsterRequest(monsterId: Int, foodId: Int) = FeedMonsterRequest(monsterId, foodId)

    fun buildEnterLuckyEventRequest(eventId: Int, amount: Long) = EnterLuckyEventRequest(eventId, amount)

    fun buildTopEarnersRequest(type: String, offset: Int, limit: Int): GetTopEarnersRequest {
        return GetTopEarnersRequest(
            type, Pagination(offset, limit)
        )
    }

    fun buildMonsterRequest(id: Int?): GetMonsterRequest {
        return GetMonsterRequest(
            id
        )
    }

    fun buildMonstersRequest(): GetMonstersRequest {
        return GetMonstersRequest()
    }

    fun buildMonsterGameRequest(): GetMonsterGameRequest {
        return GetMonsterGameRequest()
    }

    fun buildNftsRequest(monsterId: Int?): GetNftsRequest {
        return GetNftsRequest(
            monsterId
        )
    }

    fun buildMonsterFoodStatsRequest(id: Int): GetMonsterFoodStatsRequest {
        return GetMonsterFoodStatsRequest(
            id
        )
    }

    fun buildAllLuckyEventsRequest(): GetAllLuckyEventsRequest {
        return GetAllLuckyEventsRequest()
    }

    fun buildDailyCryptoRequest(): GetDailyCryptoRequest {
        return GetDailyCryptoRequest()
    }

    fun buildAllMiningRequest(): GetAllMiningRequest {
        return GetAllMiningRequest()
    }

    fun buildAssetsRequest(key: String?) = GetAssetsRequest(
        key
    )

    fun buildAllPartnersRequest(offset: Int, limit: Int) = GetAllPartnersRequest(
        Pagination(
            offset, limit
        )
    )

    fun buildMintMonsterRequest(id: Int, walletAddress: String) = MintMonsterRequest(id, walletAddress)

    fun buildResolveMultiAccountRequest(): ResolveMultiAccountRequest {
        return ResolveMultiAccountRequest()
    }

    fun buildAllPartnerPromotionsRequest(partnerId: Int?, offset: Int, limit: Int) = GetAllPartnerPromotionsRequest(partnerId, Pagination(
        offset, limit
    ))

    fun buildShopItemsRequest() = GetShopItemsRequest()

    fun buildSeasonRequest() = GetSeasonRequest()



    /**
     * Converts the org.json object back to text and lets Gson map it onto responseClass. Any field
     * names missing from the JSON are left at Gson's defaults.
     */
    fun <T> parseResponse(it: JSONObject, responseClass: Class<T>): T {
        return Gson().fromJson(JsonParser().parse(it.toString()), responseClass)
    }

    // Picks the response type by the RPC method id echoed back by the server
    fun parseBaseResponse(it: JSONObject): ApiResult<*> {
        // getString throws JSONException when "id" is absent or null. In sendBatchRequests that
        // exception leads to onSessionExpired, not to an error result.
        val id = it.getString("id")
        val response: BaseResponse = when (id) {
            "wallet.getInformation" -> parseResponse(
                it,
                WalletResponse::class.java
            )
            "wallet.getVirtualTransactions" -> parseResponse(
                it,
                GetTransactionsResponse::class.java
            )
            "season.get" -> {
                // Parsing a successful season reply also caches the season in the season field.
                // This is the only id whose parsing changes repository state.
                parseResponse(
                    it,
                    GetSeasonResponse::class.java
                ).also { seasonResponse ->
                    if (!seasonResponse.hasError() && seasonResponse.result != null) {
                        season = seasonResponse.result!!.season
                    }
                }
            }
            "seasonProgress.getLevels" -> parseResponse(
                it,
                GetLevelsSeasonProgressResponse::class.java
            )
            "seasonProgress.getInformation" -> parseResponse(
                it,
                GetSeasonProgressResponse::class.java
            )
            "seasonProgress.claim" -> parseResponse(
                it,
                BuyItemResponse::class.java
            )
            "user.getReferralInformation" -> parseResponse(
                it,
                GetReferralInfoResponse::class.java
            )
            "piggyBank.getInformation" -> parseResponse(
                it,
                GetPiggyBankInformationResponse::class.java
            )
            "dailyFreebie.claim" -> parseResponse(
                it,
                BuyItemResponse::class.java
            )
            "dailyFreebie.getInformation" -> parseResponse(
                it,
                FreebieResponse::class.java
            )
            "user.getGameSkillOverview" -> {
                parseResponse(
                    it,
                    GetGameSkillOverviewResponse::class.java
                )
            }
            "user.getActivities" -> {
                parseResponse(
                    it,
                    ActivityResponse::class.java
                )
            }
            "user.getAssets" -> {
                parseResponse(
                    it,
                    GetAssetsResponse::class.java
                )
            }
            "user.getUnreadActivityCount" -> parseResponse(
                it,
                UnreadActivityCountResponse::class.java
            )
            "user.getStreakInformation" -> parseResponse(
                it,
                GetStreakInfoResponse::class.java
            )
            "user.claimActivity" -> parseResponse(
                it,
                ActivityResponse::class.java
            )
            "league.getJoined" -> parseResponse(
                it,
                GetJoinedLeagueResponse::class.java
            )
            "league.getRanking" -> parseResponse(
                it,
                GetLeagueRankingResponse::class.java
            )
            "league.getDailyCrypto" -> {
                parseResponse(
                    it,
                    GetDailyCryptoResponse::class.java
                )
            }
            "leaderboard.getTopEarners" -> parseResponse(
                it,
                GetTopEarnersResponse::class.java
            )
            "monsterMining.getAll" -> parseResponse(
                it,
                GetAllMiningResponse::class.java
            )
            "GetMiningInfoRequest" -> parseResponse(
                it,
                GetMiningInfoResponse::class.java
            )
            "StartMiningRequest" -> parseResponse(
                it,
                StartMiningResponse::class.java
            )
            "GetMiningFriendsRequest" -> parseResponse(
                it,
                GetMiningFriendsResponse::class.java
            )
            "LinkReferralRequest" -> parseResponse(
                it,
                LinkReferralResponse::class.java
            )
            "monster.feed" -> parseResponse(
                it,
                MonsterResponse::class.java
            )
            "monster.getFoodStats" -> {
                parseResponse(
                    it,
                    MonsterFoodStatsResponse::class.java
                )
            }
            "monster.get" -> {
                parseResponse(
                    it,
                    MonsterResponse::class.java
                )
            }
            "monster.generateName" -> parseResponse(
                it,
                GenerateMonsterNameResponse::class.java
            )
            "monster.getGame" -> {
                parseResponse(
                    it,
                    GameResponse::class.java
                )
            }
            "gBot.getAll" -> {
                parseResponse(
                    it,
                    GetAllGBotsResponse::class.java
                )
            }
            "monster.getAll" -> {
                parseResponse(
                    it,
                    GetMonstersResponse::class.java
                )
            }
            "gBot.get" -> {
                parseResponse(
                    it,
                    GetGBotResponse::class.java
                )
            }
            "nft.getAll" -> {
                parseResponse(
                    it,
                    GetNftsResponse::class.java
                )
            }
            "partner.getAll" -> {
                parseResponse(
                    it,
                    GetAllPartnersResponse::class.java
                )
            }
            "partner.get" -> {
                parseResponse(
                    it,
                    GetPartnerResponse::class.java
                )
            }
            "partnerPromotion.getAll" -> {
                parseResponse(
                    it,
                    GetAllPartnerPromotionsResponse::class.java
                )
            }
            "get_top_games" -> {
                // Several ids map to the same type. "get_top_games", "get_all_partner_games",
                // "get_all_collection_games", "game.getAll" and "game.getLastPlayed" all parse as
                // AllGamesResponse.
                parseResponse(
                    it,
                    AllGamesResponse::class.java
                )
            }
            "drawEvent.getAll" -> {
                parseResponse(
                    it,
                    DrawEventsResponse::class.java
                )
            }
            "get_all_partner_games" -> {
                parseResponse(
                    it,
                    AllGamesResponse::class.java
                )
            }
            "tournament.get" -> {
                parseResponse(
                    it,
                    TournamentResponse::class.java
                )
            }
            "tournament.getAll" -> parseResponse(
                it,
                AllTournamentsResponse::class.java
            )
            "tournament.getRanking" -> parseResponse(
                it,
                TournamentRankingResponse::class.java
            )
            "tournament.getSurroundingRanking" -> {
                parseResponse(
                    it,
                    TournamentSurroundingRankingResponse::class.java
                )
            }
            "get_all_collection_games" -> {
                parseResponse(
                    it,
                    AllGamesResponse::class.java
                )
            }
            "user.get" -> {
                // Parsing a user.get reply here does not assign the user field. Only the later
                // dispatch in sendBatchRequests can act on it.
                parseResponse(
                    it,
                    GetUserResponse::class.java
                )
            }
            "wallet.getPendingBlockchainTransactions" -> parseResponse(
                it,
                GetPendingBlockchainTransactionsResponse::class.java
            )
            "game.getAll" -> {
                parseResponse(
                    it,
                    AllGamesResponse::class.java
                )
            }
            "game.get" -> {
                parseResponse(
                    it,
                    GameResponse::class.java
                )
            }
            "shop.getItems" -> {
                parseResponse(
                    it,
                    GetShopItemsResponse::class.java
                )
            }
            "shop.buyItem" -> parseResponse(
                it,
                BuyItemResponse::class.java
            )
            "shop.verifyPurchase" -> {
                parseResponse(
                    it,
                    BuyItemResponse::class.java
                )
            }
            "game.getSkillLevels" -> {
                parseResponse(
                    it,
                    GetSkillLevelsResponse::class.java
                )
            }
            "game.getLastPlayed" ->
                parseResponse(
                    it,
                    AllGamesResponse::class.java
                )
            else -> parseResponse(it, BaseResponse::class.java)
        }
        // Any id not listed above parses as a plain BaseResponse, so its error and id are still
        // read. A reply without an error becomes a success result. Otherwise the result carries
        // the server message as an AppException, plus the error code and the reply id for
        // handleErrorCode.
        return if (!response.hasError()) {
            ApiResult.success(response)
        } else {
            ApiResult.error<BaseResponse>(
                AppException(
                    response.error!!.message!!
                ), response.error?.code, response.id
            )
        }
    }


    // Sends all requests as one JSON array and dispatches every result
    suspend fun sendBatchRequests(requests: List<Any>): ArrayList<ApiResult<*>> {
        // Stays empty when the status is not successful, when the body is null, or when an
        // exception is thrown before any reply is parsed.
        val result = ArrayList<ApiResult<*>>()

        val gson = Gson()
        val jsonArray = JSONArray()

        for (request in requests) {
            // Each request is serialized by Gson and re-read as a JSONObject. This loop runs
            // before the try, so a JSONException here reaches the caller rather than the session
            // handler.
            jsonArray.put(JSONObject(gson.toJson(request)))
        }

        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()

        // The whole batch goes to the single endpoint in ApiConfig.instance.url as one POST with a
        // JSON array body.
        val request = Request.Builder()
            .post(RequestBody.create(JSON, jsonArray.toString()))
            .url(ApiConfig.instance.url)
            .build()

        try {
            // Runs the call synchronously on the calling coroutine's thread, through Firebase
            // Performance's wrapper around OkHttp execute.
            FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request)).also {
                // also is inline, so this return exits sendBatchRequests itself with the empty
                // list after the response is closed.
                if(!it.isSuccessful){
                    it.close()
                    connectionStateLiveData.postValue(ConnectionState.ERROR)
                    return result
                }

                val body = it.body

                // A successful status with no body counts as ONLINE but yields no results.
                if(body == null){
                    connectionStateLiveData.postValue(ConnectionState.ONLINE)
                    return result
                }

                // Reads the whole body as one JSON array. A body that is not an array throws
                // JSONException and goes to onSessionExpired.
                val jObjs = JSONArray(body.string())
                for (i in 0 until jObjs.length()) {
                    val jsonObject = jObjs.get(i)

                    // An element that is not an object throws ClassCastException, which is posted
                    // as ERROR.
                    val apiResult = parseBaseResponse(jsonObject as JSONObject)

                    result.add(apiResult)
                }

                // Dispatch starts only after every reply has parsed, so one bad element means none
                // of the batch is applied. Results with data go to applyResponse. Errors with a
                // code go to handleErrorCode. Errors without a code are only returned.
                result.forEach {
                    if(it.data != null){
                        applyResponse(it)
                    }else  if(it.code != null){
                        handleErrorCode(this@UserRepository, it.code)
                    }
                }

            }

            // Posted after all dispatching finishes. If dispatch throws, the catch below posts its
            // own state instead.
            connectionStateLiveData.postValue(ConnectionState.ONLINE)

        } catch (e: Exception) {
            // IllegalStateException and JSONException both trigger onSessionExpired. This includes
            // a malformed body or a reply without an id. In that case no connection state is
            // posted. The list returned below may still hold replies parsed before the failure: if
            // element 3 fails, the first two are returned but not dispatched.
            when (e) {
                is IllegalStateException, is JSONException -> sessionHandler?.onSessionExpired()
                is UnknownHostException -> connectionStateLiveData.postValue(ConnectionState.OFFLINE)
                else -> connectionStateLiveData.postValue(ConnectionState.ERROR)
            }
        }
        return result
    }
}
