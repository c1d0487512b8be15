/*
 * Signs a user in with a Facebook or Google token, records the outcome in analytics and
 * preferences, and posts an OK or ERROR UiState to loginResult for the screen to observe. Each
 * sign-in method launches a coroutine that calls the repository and then handleLoginResult. That
 * method stores the mapped user, the new-registration flag and any referral, which user and
 * needsReferral read later. Creating the view model logs a login start and logs out any Facebook
 * session.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.cache.RemotePrefs
import app.coroutines.CoroutinesManager
import com.facebook.login.LoginManager
import com.syvaza.android.remote.response.user.LoginResponse
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.model.user.Referral
import com.syvaza.arc8.android.app.model.user.User
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import state.UiState
import kotlinx.coroutines.launch
import remote.api.ApiResult
import app.repository.UserRepository
import app.image.AppsFlyerEvents
import app.image.LogEventProvider
import app.image.RemoteMapper

class LoginViewModel(
    val usersRepo: UserRepository,
    private val coroutinesManager: CoroutinesManager,
    val logEventProvider: LogEventProvider
) : BaseViewModel() {

    private var currentUser: User? = null
    private var referral: Referral? = null
    val loginResult = MutableLiveData<UiState>()
    /**
     * Starts as true and is set by each successful login, so needsReferral returns true before any
     * login has finished.
     */
    var newRegistration = true
        private set

    init {
        logEventProvider.logLoginStart(LogEventProvider.emailMethod)
        // Drop any Facebook session left over from an earlier login
        try {
            LoginManager.getInstance().logOut()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    /**
     * The method string names the sign-in path for logging and for registration tracking; on
     * failure the error message and code are passed on into the UiState.
     */
    private suspend fun handleLoginResult(result: ApiResult<LoginResponse>, method: String) {
        if (result.status == ApiResult.Status.SUCCESS) {
            newRegistration = result.data!!.result!!.newRegistration
            // The referral screen (EnterReferralFragment) goes home after a first login.
            RemotePrefs.putBoolean(App.appContext, "first_login", newRegistration)
            val remoteUser = result.data!!.result!!.user
            val user = RemoteMapper.toUser(remoteUser)
            currentUser = user
            logEventProvider.logLoginSuccess(
                user!!.id,
                newRegistration,
                method,
                LogEventProvider.emailMethod
            )
            // The OK state is posted before the referral and attribution steps below run.
            loginResult.postValue(UiState(UiState.ResultStatus.ResultCode.OK, ""))
            // A referral is kept only for new registrations; for a returning user needsReferral is
            // false anyway because newRegistration is false.
            if (newRegistration && result.data!!.result!!.referral != null) {
                val remoteReferral = result.data!!.result!!.referral!!
                referral = RemoteMapper.toReferral(remoteReferral)
            }
            if (newRegistration) {
                AppsFlyerEvents.trackRegistration(App.appContext, method)
            } else {
                AppsFlyerEvents.trackLogin(App.appContext)
            }
        } else {
            logEventProvider.logLoginError(
                LogEventProvider.emailMethod,
                method,
                result.errorMessage
            )
            loginResult.postValue(UiState(UiState.ResultStatus.ResultCode.ERROR, result.errorMessage, result.code))
        }
    }

    /** A new player that no referral code has paired yet is asked for one (AuthMiningFragment). */
    fun needsReferral(): Boolean = newRegistration && referral?.paired != true

    /**
     * Valid only after a successful login has set currentUser; before that the non-null assertion
     * throws.
     */
    fun user(): User = currentUser!!

    /** The referral code the app was installed with, if any. */
    fun referralCode(): String = RemotePrefs.getString(App.appContext, "referral_code", null) ?: ""

    fun signInWithToken(token: String) {
        coroutinesManager.scope().launch {
            // The token goes to the repository's Facebook login and is logged under the token
            // method.
            val result = usersRepo.loginWithFacebook(token)
            handleLoginResult(result, LogEventProvider.tokenMethod)
        }
    }

    fun signInWithGoogle(currentUser: GoogleSignInAccount) {
        coroutinesManager.scope().launch {
            // The Google account must carry an ID token, or the assertion throws inside the
            // coroutine.
            val idToken = currentUser.idToken!!
            val result = usersRepo.loginWithGoogle(idToken)
            handleLoginResult(result, LogEventProvider.googleMethod)
        }
    }
}
