/*
 * Drives two sign-up paths. signUp(email, password) checks both values locally, then asks the
 * server whether the email is taken, posting navigateToVerify for a free email or an error to
 * signUpResult otherwise. signUp() registers an anonymous user, gives it a random avatar, keeps
 * the user and the registration flag, and posts OK or ERROR to state. Building the model logs the
 * sign-up screen and logs out of any Facebook session, and reset clears the one-shot flags a
 * screen acted on.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.image.AppsFlyerEvents
import app.image.AvatarUtils
import app.image.LogEventProvider
import app.image.RemoteMapper
import app.repository.UserRepository
import app.util.AppUtils
import app.coroutines.CoroutinesManager
import com.facebook.login.LoginManager
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.user.Referral
import com.syvaza.arc8.android.app.model.user.User
import state.UiState
import kotlinx.coroutines.launch
import remote.api.ApiResult

class SignUpViewModel(val usersRepo: UserRepository, private val coroutinesManager: CoroutinesManager, val logEventProvider: LogEventProvider) : BaseViewModel() {

    private var isLoading: Boolean = false

    var user: User? = null
    private var referral: Referral? = null
    val state = MutableLiveData<UiState>()
    /**
     * Stays true until an anonymous registration response overwrites it.
     */
    var newRegistration: Boolean = true

    // The email sign-up (SignUpFragment): the email and password are checked here (the email with
    // the server) and carried to the finish-profile screen, which registers them with the nickname.
    var email: String? = null
    var password: String? = null
    private val signUpResult = MutableLiveData<ApiResult<*>>()
    private val signUpSuccess = MutableLiveData<ApiResult<*>>()
    private val navigateToVerify = MutableLiveData<Boolean>()
    private val focusEmail = MutableLiveData<Boolean>()
    private val emailError = MutableLiveData<String?>()
    private val passwordError = MutableLiveData<String?>()

    fun getSignUpResult(): LiveData<ApiResult<*>> = signUpResult
    fun getSignUpSuccess(): LiveData<ApiResult<*>> = signUpSuccess
    fun getNavigateToVerify(): LiveData<Boolean> = navigateToVerify
    fun getFocusEmail(): LiveData<Boolean> = focusEmail
    fun getEmailError(): LiveData<String?> = emailError
    fun getPasswordError(): LiveData<String?> = passwordError

    /** Clears what the screen acted on, so coming back to it does not navigate again. */
    fun reset() {
        // These are assigned with value rather than postValue, so reset must run on the main
        // thread.
        navigateToVerify.value = false
        focusEmail.value = false
        emailError.value = null
        passwordError.value = null
    }

    fun signUp(email: String, password: String) {
        // Checks run in order and stop at the first failure: a bad email sets the email error and
        // focus and leaves the password unchecked.
        if (!AppUtils.isValidEmail(email)) {
            emailError.value = App.appContext.getString(R.string.msg_invalid_email)
            focusEmail.value = true
        } else if (!AppUtils.isValidPassword(password)) {
            passwordError.value = App.appContext.getString(R.string.label_password_minimal_5_characters)
        } else {
            // Kept before the server check, so they hold these values even when the email turns
            // out to be taken.
            this.email = email
            this.password = password
            // An email the server already knows ends here with an error result.
            coroutinesManager.scope().launch {
                val response = usersRepo.checkEmailAvailability(email)
                // On SUCCESS the code assumes that data and result are non-null.
                if (response.status == ApiResult.Status.SUCCESS && !response.data!!.result!!.isTaken) {
                    navigateToVerify.postValue(true)
                } else {
                    // A successful check that reports a taken email becomes an error result with
                    // the email-exists message; a failed request is passed on as it came.
                    signUpResult.postValue(
                        if (response.status == ApiResult.Status.SUCCESS) ApiResult.error<Any>(null, null, App.appContext.getString(R.string.error_email_exists))
                        else response
                    )
                }
            }
        }
    }

    init {
        val source = LogEventProvider.signUpSource
        logEventProvider.logSignUpScreen(source)
        // Drop any Facebook session left over from an earlier login
        try {
            LoginManager.getInstance().logOut()
        } catch (ex: RuntimeException) {
            ex.printStackTrace()
        }
    }


    fun signUp() {
        val source = LogEventProvider.signUpSource
        val flow = LogEventProvider.signUpFlow
        logEventProvider.logSignUpStart(source, flow)
        // Runs in the manager's scope, and every LiveData update inside it uses postValue.
        coroutinesManager.scope().launch {
            isLoading = true
            val response = usersRepo.registerAnonymousUser()
            when (response.status) {
                ApiResult.Status.SUCCESS -> {
                    // A random avatar is chosen and sent to the server before the user is mapped;
                    // its id must be non-null.
                    val avatarId = AvatarUtils.getRandomAvatar().id!!
                    usersRepo.updateAvatar(avatarId)
                    newRegistration = response.data!!.result!!.newRegistration
                    user = RemoteMapper.toUser(response.data!!.result!!.user)
                    logEventProvider.logSignUp(user!!.id, newRegistration, LogEventProvider.signUpFlow, LogEventProvider.signUpSource)
                    // OK is posted before the referral and registration tracking below run.
                    state.postValue(UiState(UiState.ResultStatus.ResultCode.OK, ""))

                    // A referral is kept only for a new registration whose response carries one.
                    if (newRegistration) {
                        if (response.data!!.result!!.referral != null) {
                            referral = RemoteMapper.toReferral(response.data!!.result!!.referral!!)
                        }
                    }
                    if(newRegistration){
                        AppsFlyerEvents.trackRegistration(App.appContext,AppsFlyerEvents.anonymousEvent)
                    }
                }
                else -> {
                    // Failures carry the response's message and code to the screen.
                    state.postValue(UiState(UiState.ResultStatus.ResultCode.ERROR, response.errorMessage, response.code))
                }
            }
        }
    }


}
