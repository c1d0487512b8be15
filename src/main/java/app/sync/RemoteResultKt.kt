/*
 * Runs repository network calls and turns each outcome into an ApiResult, while pushing side
 * effects into the repository: connection state, session callbacks for server error codes, user
 * assets, cheater data and achievement events. requestWithStatus wraps the call and passes a
 * success through applyResponse, which hands error codes to handleErrorCode. Failures become an
 * error result instead of propagating.
 */
package app.sync

import app.repository.UserRepository
import com.syvaza.android.remote.exception.AppException
import com.syvaza.android.remote.response.BaseResponse
import java.net.UnknownHostException
import remote.api.ApiResult

suspend fun <T> UserRepository.requestWithStatus(block: suspend () -> T): ApiResult<T> {
    return try {
        val result = ApiResult.success(block())
        // This runs inside the try, so a throw from applyResponse also lands in the catch and
        // yields an error result instead of ONLINE.
        applyResponse(result)
        connectionStateLiveData.postValue(UserRepository.ConnectionState.ONLINE)
        result
    } catch (e: Throwable) {
        // An IllegalStateException is handled like an expired session
        if (e is IllegalStateException) {
            sessionHandler?.onSessionExpired()
        } else if (e is UnknownHostException) {
            connectionStateLiveData.postValue(UserRepository.ConnectionState.OFFLINE)
        } else {
            connectionStateLiveData.postValue(UserRepository.ConnectionState.ERROR)
        }
        ApiResult.error(exception = AppException(e))
    }
}

suspend fun handleErrorCode(userRepository: UserRepository, errorCode: Int) {
    // With no session handler set, every code is ignored, and codes not listed below do nothing
    // either.
    val handler = userRepository.sessionHandler ?: return
    when (errorCode) {
        -32603, -32601 -> handler.onSessionExpired()
        1045 -> handler.onGeoBlocked()
        1001 -> handler.onAccountBanned()
        1090 -> handler.onAccountSuspended()
        1091 -> handler.onLoggedOut()
        1096 -> handler.onRetry()
    }
}

suspend fun UserRepository.applyResponse(result: ApiResult<*>) {
    val baseResponse = result.data
    if (baseResponse is BaseResponse) {
        if (baseResponse.hasError()) {
            handleErrorCode(this, baseResponse.errorCode)
        }
        // A missing user ends processing here, so achievements are skipped even when the response
        // carries them.
        val baseUser = baseResponse.user ?: return
        assetsLiveData.postValue(baseUser.assets)
        cheaterData = baseUser.cheater
        val achievements = baseResponse.achievements ?: return
        achievements.level?.let { achievementListener?.onAchievementLevel(it) }
        achievements.levelTitle?.let { achievementListener?.onAchievementLevelTitle(it) }
        achievements.xp?.let { achievementListener?.onAchievementXp(it) }
    }
}
