/*
 * Shows a login dialog that signs the user in with Facebook or Google and then exchanges the
 * provider token with the app's backend through UserRepository. A provider button starts the
 * provider flow, and its result comes back through onActivityResult or the Facebook callback. It
 * then passes through loginWithToken or handleGoogleAccount, which call the repository on a
 * background coroutine. submitLogin handles every backend result on the main thread: it notifies
 * the callback and dismisses on success, offers a logout-and-retry on association conflicts, and
 * signs out of both providers on other failures. The fields are set by create, and the views are
 * wired in onViewCreated before any login can start.
 */
package app.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.syvaza.android.remote.response.user.LoginResponse
import com.syvaza.arc8.android.app.R
import app.image.LogEventProvider
import app.nav.util.addPressScaleEffect
import app.nav.util.logFragmentMessage
import app.repository.UserRepository
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.util.AppUtils
import remote.api.ApiResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginDialogFragment : AnimatedDialogFragment() {

    /**
     * This field and logEventProvider are lateinit and only assigned by create, so an instance
     * built any other way leaves them unset.
     */
    lateinit var usersRepo: UserRepository
    lateinit var logEventProvider: LogEventProvider
    /**
     * Created in setupFacebookLogin and fed every activity result that does not carry
     * signInRequestCode.
     */
    lateinit var callbackManager: CallbackManager
    /**
     * Tags the Google sign-in intent so onActivityResult can tell its result apart from the
     * Facebook result.
     */
    private val signInRequestCode = 24035
    /**
     * Notified once, on the main thread, after the backend accepts a login and before the dialog
     * dismisses.
     */
    var callback: LoginCallback? = null

    interface LoginCallback {
        fun onLoginSuccess()
    }

    companion object {
        /**
         * The intended way to build the dialog, because it fills the lateinit fields that
         * onViewCreated checks and the click handlers use.
         */
        fun create(
            usersRepo: UserRepository,
            logEventProvider: LogEventProvider,
            callback: LoginCallback
        ): LoginDialogFragment {
            val r = LoginDialogFragment()
            r.logEventProvider = logEventProvider
            r.usersRepo = usersRepo
            r.callback = callback
            return r
        }
    }

    private fun setupFacebookLogin() {
        // Logs out first, so any earlier Facebook session is cleared before this dialog's login
        // starts.
        LoginManager.getInstance().logOut();
        callbackManager = CallbackManager.Factory.create()
        requireView().findViewById<LoginButton>(R.id.fbLoginBtn).setReadPermissions(
            Arrays.asList("email")
        )
        // Callback registration
        requireView().findViewById<LoginButton>(R.id.fbLoginBtn).registerCallback(callbackManager, object :
            FacebookCallback<LoginResult> {
            // The Facebook access token is sent to the backend in loginWithToken, and the custom
            // Facebook button is reset to its normal state straight away, without waiting for the
            // backend reply.
            override fun onSuccess(loginResult: LoginResult) {
                this@LoginDialogFragment.logFragmentMessage(getString(R.string.login_succ_log_m))
                loginWithToken(loginResult.accessToken.token)
                requireView().findViewById<ButtonView>(R.id.connectFbBtn).applyState(ButtonView.STATE_NORMAL)
            }

            override fun onCancel() {
                requireView().findViewById<ButtonView>(R.id.connectFbBtn).applyState(ButtonView.STATE_NORMAL)
            }

            override fun onError(exception: FacebookException) {
                requireView().findViewById<ButtonView>(R.id.connectFbBtn).applyState(ButtonView.STATE_NORMAL)
                this@LoginDialogFragment.logFragmentMessage(getString(R.string.error_log))
            }
        })
    }

    /**
     * Returns without doing anything once the fragment is detached, so no view or dialog work runs
     * against a gone context. The token and method are kept so the conflict path can retry the
     * same login.
     */
    private suspend fun submitLogin(result: ApiResult<*>, loginMethod: String, token : String) {
        if(this.isAdded) {
            withContext((Dispatchers.Main)) {
                // The response data and its result are force-unwrapped, so a SUCCESS status must
                // always carry a LoginResponse with a non-null result.
                if (result.status == ApiResult.Status.SUCCESS) {
                    logEventProvider.logSuccess(
                        (result.data!! as LoginResponse).result!!.user.id,
                        false,
                        loginMethod,
                        LogEventProvider.loginCategory)
                    callback?.onLoginSuccess()
                    dismissAllowingStateLoss()
                } else {
                    // For error codes 1007 or 1018, the user chooses between cancelling, which
                    // signs out of both providers, and logging out of the backend and retrying.
                    if ((result.data as LoginResponse?)?.errorCode == 1007 ||
                        (result.data as LoginResponse?)?.errorCode == 1018) {
                        AlertDialog.Builder(requireContext())
                            .setMessage(getString(R.string.text_login_association_conflict_text))
                            .setTitle(getString(R.string.text_login_association_conflict_title))
                            .setCancelable(true)
                            .setNegativeButton(getString(R.string.cancel)) { di, _ ->
                                googleSignInClient.signOut()
                                LoginManager.getInstance().logOut();
                                di.dismiss()
                            }
                            .setPositiveButton(getString(R.string.btn_ok)) { di, _ ->
                                di.dismiss()
                                // Logs out of the backend, then re-sends the same token for the
                                // method that failed. The new result goes back through
                                // submitLogin, so a second conflict shows this dialog again. Only
                                // one of the two method checks below can match.
                                CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
                                    val r = usersRepo.logout()
                                    if (r.status == ApiResult.Status.SUCCESS) {
                                        if (loginMethod == LogEventProvider.facebookMethod) {
                                            val r = usersRepo.loginWithFacebook(token)
                                            submitLogin(
                                                r,
                                                LogEventProvider.facebookMethod,
                                                token
                                            )
                                        }
                                        if (loginMethod == LogEventProvider.googleMethod) {
                                            val r = usersRepo.loginWithGoogle(token)
                                            submitLogin(
                                                r,
                                                LogEventProvider.googleMethod,
                                                token
                                            )
                                        }
                                    }
                                }
                            }
                            .show()
                    } else if((result.data as LoginResponse?)?.errorCode == 1097) {
                        (this@LoginDialogFragment.activity as MainActivityTabBar).showDialog(InfoDialog2.create())
                    } else {
                        // For any other failure, the error is logged and both provider sessions
                        // are signed out, so the next attempt starts from scratch.
                        this@LoginDialogFragment.logFragmentMessage(getString(R.string.error))
                        googleSignInClient.signOut()
                        LoginManager.getInstance().logOut();
                    }
                }
            }
        }
    }

    /**
     * The empty listeners on dialogView and dialogBackground consume taps so they do not reach the
     * views underneath. This method also creates googleSignInClient, which startGoogleSignIn and
     * submitLogin need.
     */
    private fun setWidgets() {
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener {
            // swallow the click
        }
        requireView().findViewById<FrameLayout>(R.id.dialogBackground).setOnClickListener {
            // swallow the click
        }
        requireView().findViewById<ImageView>(R.id.closeBtn).addPressScaleEffect()
        requireView().findViewById<ImageView>(R.id.closeBtn)
            .setOnClickListener { super.dismissWithAnimation() }

        requireView().findViewById<ButtonView>(R.id.connectFbBtn).addPressScaleEffect()
        // Logs the attempt with the current user id from getUserOrEmpty, then clicks the Facebook
        // LoginButton. The result of that button arrives in the callback registered in
        // setupFacebookLogin.
        requireView().findViewById<ButtonView>(R.id.connectFbBtn).setOnClickListener {
            logEventProvider.logAttempt(
                LogEventProvider.loginCategory,
                LogEventProvider.facebookMethod,
                usersRepo.getUserOrEmpty().id)
            requireView().findViewById<LoginButton>(R.id.fbLoginBtn).performClick()
        }

        requireView().findViewById<ButtonView>(R.id.connectGoogleBtn).addPressScaleEffect()
        requireView().findViewById<ButtonView>(R.id.connectGoogleBtn).setOnClickListener { startGoogleSignIn() }

        googleSignInClient = AppUtils.getGoogleSignInClient(requireContext())
    }

    lateinit var googleSignInClient: GoogleSignInClient

    /**
     * idToken is force-unwrapped, so the Google client must be set up to request an ID token. The
     * backend call runs on Dispatchers.Default, and submitLogin switches back to Main.
     */
    fun handleGoogleAccount(currentUser: GoogleSignInAccount) {
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            val token = currentUser.idToken!!
            val r = usersRepo.loginWithGoogle(token)
            submitLogin(r, LogEventProvider.googleMethod, token)
        }
    }

    /**
     * Logs the attempt first and then launches Google's sign-in activity. Its result returns to
     * onActivityResult tagged with signInRequestCode.
     */
    fun startGoogleSignIn() {
        logEventProvider.logAttempt(LogEventProvider.loginCategory,
            LogEventProvider.googleMethod,
            usersRepo.getUserOrEmpty().id)
        val signInIntent = googleSignInClient.signInIntent
        startActivityForResult(signInIntent, signInRequestCode)
    }

    /**
     * Routes results by request code: signInRequestCode goes to Google's account parsing, and
     * every other code goes to the Facebook callbackManager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == signInRequestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in fails or is cancelled. That case is
                // only printed, and no backend call is made.
                val account = task.getResult(ApiException::class.java)
                if (account != null) handleGoogleAccount(account)
            } catch (e: ApiException) {
                // The ApiException status code indicates the detailed failure reason.
                // Please refer to the GoogleSignInStatusCodes class reference for more information.
                e.printStackTrace()
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Sends the Facebook token to the backend off the main thread, and lets submitLogin handle the
     * reply.
     */
    private fun loginWithToken(token: String) {
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            val r = usersRepo.loginWithFacebook(token)
            submitLogin(r, LogEventProvider.facebookMethod, token)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check catches an instance whose fields were never set by create, and asks for that
        // instance to be dismissed.
        if(!this::logEventProvider.isInitialized)
            this.dismissAllowingStateLoss()
        // Widgets are wired first, which creates googleSignInClient before setupFacebookLogin
        // registers the Facebook callback.
        setWidgets()
        setupFacebookLogin()
    }

    /**
     * Gives the base dialog class the dialogView container and the layout resource for this
     * dialog.
     */
    override fun getContentView(): View? = view?.findViewById(R.id.dialogView)

    override fun getLayoutResId() = R.layout.dialog_login

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
