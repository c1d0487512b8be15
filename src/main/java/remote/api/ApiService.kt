/*
 * Declares the server calls as a Retrofit interface, which Retrofit implements at runtime. Every
 * method is a POST to "/". Retrofit resolves that path against the host root of the base URL and
 * drops any path the base URL carries, so within this interface only the request body type tells
 * the operations apart. Bodies are serialized and replies parsed by the converter the Retrofit
 * instance was built with, which RetrofitProvider sets to Gson. All but two methods are suspend
 * functions; refreshToken and refreshTokenCall are the plain ones.
 */
package remote.api

import com.syvaza.android.remote.request.battle.CancelBattleSearchingMultiplayerRequest
import com.syvaza.android.remote.request.battle.GetBattleModesRequest
import com.syvaza.android.remote.request.battle.GetMatchStatusRequest
import com.syvaza.android.remote.request.battle.JoinBattleRequest
import com.syvaza.android.remote.request.battle.SaveBattleScoreRequest
import com.syvaza.android.remote.request.battle.StartBattleRequest
import com.syvaza.android.remote.request.common.GetGeoBlockStatusRequest
import com.syvaza.android.remote.request.common.RefreshTokenRequest
import com.syvaza.android.remote.request.game.LogGameEventRequest
import com.syvaza.android.remote.request.gbot.TransferNFTRequest
import com.syvaza.android.remote.request.leaderboard.GetTopEarnersRequest
import com.syvaza.android.remote.request.monster.UpdateMonsterNameRequest
import com.syvaza.android.remote.request.season.ClaimSeasonProgressRequest
import com.syvaza.android.remote.request.season.GetLeagueRankingRequest
import com.syvaza.android.remote.request.season.GetLeagueSurroundingRankingRequest
import com.syvaza.android.remote.request.tournament.GetTournamentRankingRequest
import com.syvaza.android.remote.request.tournament.JoinTournamentRequest
import com.syvaza.android.remote.request.tournament.SaveTournamentScoreRequest
import com.syvaza.android.remote.request.tournament.StartTournamentRequest
import com.syvaza.android.remote.request.user.AdSaveActionRequest
import com.syvaza.android.remote.request.user.CheckNicknameAvailabilityRequest
import com.syvaza.android.remote.request.user.CheckVoucherRequest
import com.syvaza.android.remote.request.user.ClaimActivityRequest
import com.syvaza.android.remote.request.user.ClaimVoucherRequest
import com.syvaza.android.remote.request.user.DeleteAccountRequest
import com.syvaza.android.remote.request.user.GetActivityRequest
import com.syvaza.android.remote.request.user.GetReportedIssuesRequest
import com.syvaza.android.remote.request.user.GetUpdateInfoRequest
import com.syvaza.android.remote.request.user.GetPassBaseDataRequest
import com.syvaza.android.remote.request.user.GetUserRequest
import com.syvaza.android.remote.request.user.LoginUsingFacebookNewRequest
import com.syvaza.android.remote.request.user.LoginUsingGoogleRequest
import com.syvaza.android.remote.request.user.LogoutRequest
import com.syvaza.android.remote.request.user.RegisterAnonymousUserRequest
import com.syvaza.android.remote.request.user.RegisterUserRequest
import com.syvaza.android.remote.request.user.CheckEmailAvailabilityRequest
import com.syvaza.android.remote.request.user.RegisterDeviceRequest
import com.syvaza.android.remote.request.user.ResetPasswordRequest
import com.syvaza.android.remote.request.user.ResolveMultiAccountRequest
import com.syvaza.android.remote.request.user.SubmitReportDataRequest
import com.syvaza.android.remote.request.user.UpdateAvatarFromGBotRequest
import com.syvaza.android.remote.request.user.UpdateAvatarRequest
import com.syvaza.android.remote.request.user.UpdateEmailRequest
import com.syvaza.android.remote.request.user.UpdateNicknameAndAvatarRequest
import com.syvaza.android.remote.request.user.UpdateNicknameRequest
import com.syvaza.android.remote.request.user.UpdatePushNotificationsRequest
import com.syvaza.android.remote.request.wallet.GetQuoteFromSimplexRequest
import com.syvaza.android.remote.request.wallet.GetTransactionsRequest
import com.syvaza.android.remote.request.wallet.SimplexPaymentRequest
import com.syvaza.android.remote.request.wallet.TopUpArc8PayWalletRequest
import com.syvaza.android.remote.request.wallet.TransferRequest
import com.syvaza.android.remote.request.wallet.WalletInfoRequest
import com.syvaza.android.remote.request.wallet.WithdrawFormArc8PayWalletRequest
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.battle.BattleModesResponse
import com.syvaza.android.remote.response.battle.BattleResponse
import com.syvaza.android.remote.response.battle.SaveBattleScoreResponse
import com.syvaza.android.remote.response.battle.StartBattleResponse
import com.syvaza.android.remote.response.common.GetGeoBlockStatusResponse
import com.syvaza.android.remote.response.common.RefreshTokenResponse
import com.syvaza.android.remote.response.leaderboard.GetTopEarnersResponse
import com.syvaza.android.remote.response.league.GetLeagueRankingResponse
import com.syvaza.android.remote.response.league.GetLeagueSurroundingRankingResponse
import com.syvaza.android.remote.response.monster.MonsterResponse
import com.syvaza.android.remote.response.shop.BuyItemResponse
import com.syvaza.android.remote.response.tournament.JoinTournamentResponse
import com.syvaza.android.remote.response.tournament.SaveTournamentScoreResponse
import com.syvaza.android.remote.response.tournament.StartTournamentResponse
import com.syvaza.android.remote.response.tournament.TournamentRankingResponse
import com.syvaza.android.remote.response.user.ActivityResponse
import com.syvaza.android.remote.response.user.CheckVoucherResponse
import com.syvaza.android.remote.response.user.ClaimVoucherResponse
import com.syvaza.android.remote.response.user.GetPassBaseDataResponse
import com.syvaza.android.remote.response.user.GetReportedIssuesDataResponse
import com.syvaza.android.remote.response.user.GetUpdateInfoResponse
import com.syvaza.android.remote.response.user.GetUserResponse
import com.syvaza.android.remote.response.user.IsTakenResponse
import com.syvaza.android.remote.response.user.LoginResponse
import com.syvaza.android.remote.response.wallet.GetQuoteFromSimplexResponse
import com.syvaza.android.remote.response.wallet.GetTransactionsResponse
import com.syvaza.android.remote.response.wallet.SimplexPaymentResponse
import com.syvaza.android.remote.response.wallet.TransferResponse
import com.syvaza.android.remote.response.wallet.WalletResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * A suspend method returns the parsed body on a 2xx reply and throws HttpException on any other
 * status. I/O failures such as UnknownHostException are thrown as they are, so callers catch both
 * before building an ApiResult.
 */
interface ApiService {

    /**
     * Shares ActivityResponse with getActivity, so a claim reply has the same shape as a fetch of
     * activity data.
     */
    @POST("/")
    suspend fun claimActivity(@Body params: ClaimActivityRequest): ActivityResponse

    /**
     * Cancelling the calling coroutine also cancels the underlying HTTP call, here and in every
     * other suspend method.
     */
    @POST("/")
    suspend fun getActivity(@Body params: GetActivityRequest): ActivityResponse

    // Blocking variant, not a suspend function
    @POST("/")
    fun refreshToken(@Body refreshTokenRequest: RefreshTokenRequest): RefreshTokenResponse

    /**
     * Returns an unexecuted Call: nothing is sent until execute() or enqueue() runs. A Call can
     * run only once, so a retry needs clone().
     */
    @POST("/")
    fun refreshTokenCall(@Body refreshTokenRequest: RefreshTokenRequest): Call<RefreshTokenResponse>

    /**
     * Gson fills the response by reflection, so a field missing from the JSON can be null even
     * where its Kotlin type is non-null.
     */
    @POST("/")
    suspend fun startBattle(@Body params: StartBattleRequest): StartBattleResponse

    @POST("/")
    suspend fun saveTournamentScore(@Body params: SaveTournamentScoreRequest): SaveTournamentScoreResponse


    /**
     * Start, join and save-score for tournaments each have their own response type, unlike the
     * battle calls that share BattleResponse.
     */
    @POST("/")
    suspend fun joinTournament(@Body params: JoinTournamentRequest): JoinTournamentResponse

    /**
     * The nickname and email checks share IsTakenResponse, so code that reads one reply can read
     * the other.
     */
    @POST("/")
    suspend fun checkNicknameAvailability(@Body params: CheckNicknameAvailabilityRequest): IsTakenResponse

    @POST("/")
    suspend fun checkEmailAvailability(@Body params: CheckEmailAvailabilityRequest): IsTakenResponse

    /**
     * Returns the bare BaseResponse, so success or failure shows only in its error fields, which
     * ApiResult.success reads through hasError().
     */
    @POST("/")
    suspend fun resetPassword(@Body params: ResetPasswordRequest): BaseResponse

    /**
     * Both registrations and both social logins return LoginResponse, so one handler can process
     * any sign-in reply.
     */
    @POST("/")
    suspend fun registerAnonymousUser(@Body params: RegisterAnonymousUserRequest): LoginResponse

    @POST("/")
    suspend fun registerUsingPassword(@Body params: RegisterUserRequest): LoginResponse

    /**
     * joinBattle and getMatchStatus both return BattleResponse, so polling with getMatchStatus
     * gives the same shape that joining returned.
     */
    @POST("/")
    suspend fun joinBattle(@Body params: JoinBattleRequest): BattleResponse

    @POST("/")
    suspend fun getMatchStatus(@Body params: GetMatchStatusRequest): BattleResponse

    @POST("/")
    suspend fun getBattleModes(@Body params: GetBattleModesRequest): BattleModesResponse

    /**
     * Returns nothing beyond BaseResponse, so the caller learns only whether the server reported
     * an error when cancelling a search.
     */
    @POST("/")
    suspend fun cancelBattleSearching(@Body params: CancelBattleSearchingMultiplayerRequest): BaseResponse

    @POST("/")
    suspend fun logGameEvent(@Body params: LogGameEventRequest): BaseResponse

    @POST("/")
    suspend fun saveBattleScore(@Body params: SaveBattleScoreRequest): SaveBattleScoreResponse

    @POST("/")
    suspend fun startTournament(@Body params: StartTournamentRequest): StartTournamentResponse

    /**
     * Reports go out here with only a BaseResponse back, while getReportedIssues reads them
     * through its own response type.
     */
    @POST("/")
    suspend fun submitReportData(@Body params: SubmitReportDataRequest): BaseResponse

    @POST("/")
    suspend fun getReportedIssues(@Body params: GetReportedIssuesRequest): GetReportedIssuesDataResponse

    /**
     * This method and the five update methods further down return GetUserResponse, the same type
     * getUser returns.
     */
    @POST("/")
    suspend fun updateEmail(@Body params: UpdateEmailRequest): GetUserResponse

    @POST("/")
    suspend fun loginUsingGoogle(@Body params: LoginUsingGoogleRequest): LoginResponse

    @POST("/")
    suspend fun loginUsingFacebook(@Body params: LoginUsingFacebookNewRequest): LoginResponse

    @POST("/")
    suspend fun getWalletInfo(@Body params: WalletInfoRequest): WalletResponse

    @POST("/")
    suspend fun getUpdateInfo(@Body params: GetUpdateInfoRequest): GetUpdateInfoResponse

    @POST("/")
    suspend fun getUser(@Body params: GetUserRequest): GetUserResponse

    @POST("/")
    suspend fun getPassBaseData(@Body params: GetPassBaseDataRequest): GetPassBaseDataResponse

    /**
     * checkVoucher and claimVoucher use separate response types, so a check reply cannot be passed
     * where a claim reply is expected.
     */
    @POST("/")
    suspend fun checkVoucher(@Body params: CheckVoucherRequest): CheckVoucherResponse

    @POST("/")
    suspend fun claimVoucher(@Body params: ClaimVoucherRequest): ClaimVoucherResponse

    @POST("/")
    suspend fun getLeagueRanking(@Body params: GetLeagueRankingRequest): GetLeagueRankingResponse

    /**
     * Has its own request and response types, separate from the full league ranking fetched by
     * getLeagueRanking.
     */
    @POST("/")
    suspend fun getLeagueSurroundingRanking(@Body params: GetLeagueSurroundingRankingRequest): GetLeagueSurroundingRankingResponse

    @POST("/")
    suspend fun getTopEarners(@Body params: GetTopEarnersRequest): GetTopEarnersResponse


    @POST("/")
    suspend fun updateMonsterName(@Body params: UpdateMonsterNameRequest): MonsterResponse

    /**
     * logout and deleteAccount return only BaseResponse, so their outcome is read from its error
     * fields alone.
     */
    @POST("/")
    suspend fun logout(@Body params: LogoutRequest): BaseResponse

    @POST("/")
    suspend fun deleteAccount(@Body params: DeleteAccountRequest): BaseResponse

    /**
     * transferNft, transfer and withdrawFormArc8PayWallet all return TransferResponse, while
     * topUpArc8PayWallet returns only BaseResponse.
     */
    @POST("/")
    suspend fun transferNft(@Body params: TransferNFTRequest): TransferResponse

    @POST("/")
    suspend fun getTransactions(@Body params: GetTransactionsRequest): GetTransactionsResponse

    /**
     * The quote and the later simplexPayment call use separate request and response types, with no
     * shared reply shape.
     */
    @POST("/")
    suspend fun getQuoteFromSimplex(@Body params: GetQuoteFromSimplexRequest): GetQuoteFromSimplexResponse

    @POST("/")
    suspend fun updateNicknameAndAvatar(@Body params: UpdateNicknameAndAvatarRequest): GetUserResponse

    @POST("/")
    suspend fun updateAvatar(@Body params: UpdateAvatarRequest): GetUserResponse

    @POST("/")
    suspend fun updateAvatarFromGBot(@Body params: UpdateAvatarFromGBotRequest): GetUserResponse

    @POST("/")
    suspend fun updateNickname(@Body params: UpdateNicknameRequest): GetUserResponse

    @POST("/")
    suspend fun updatePushNotifications(@Body params: UpdatePushNotificationsRequest): GetUserResponse

    @POST("/")
    suspend fun getTournamentRanking(@Body params: GetTournamentRankingRequest): TournamentRankingResponse

    @POST("/")
    suspend fun saveAdAction(@Body params: AdSaveActionRequest): BaseResponse

    @POST("/")
    suspend fun getGeoBlockStatus(@Body params: GetGeoBlockStatusRequest): GetGeoBlockStatusResponse

    @POST("/")
    suspend fun transfer(@Body params: TransferRequest): TransferResponse

    /**
     * The reply type comes from the shop response package, so a season claim is parsed like an
     * item purchase.
     */
    @POST("/")
    suspend fun claimSeasonProgress(@Body params: ClaimSeasonProgressRequest): BuyItemResponse

    @POST("/")
    suspend fun registerDevice(@Body params: RegisterDeviceRequest): BaseResponse

    @POST("/")
    suspend fun topUpArc8PayWallet(@Body params: TopUpArc8PayWalletRequest): BaseResponse

    @POST("/")
    suspend fun withdrawFormArc8PayWallet(@Body params: WithdrawFormArc8PayWalletRequest): TransferResponse

    @POST("/")
    suspend fun simplexPayment(@Body params: SimplexPaymentRequest): SimplexPaymentResponse

    /**
     * Returns BaseResponse only, so the result of resolving is known solely from its error fields.
     */
    @POST("/")
    suspend fun resolveMultiAccount(@Body params: ResolveMultiAccountRequest): BaseResponse

}
