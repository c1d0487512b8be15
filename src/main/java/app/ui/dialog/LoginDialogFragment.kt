/*
 * Presents a login dialog offering Facebook, Google and email options, and sends the token from
 * whichever provider succeeds to UserRepository for a server login. Google results come back
 * through onActivityResult under this fragment's own request code, while every other result is
 * forwarded to the Facebook CallbackManager, whose callback calls performLogin. Both providers end
 * in handleSignUpResult, which logs and dismisses on success, and otherwise either offers a
 * logout-and-retry through retrySignIn or signs out of both providers. The dependencies must be
 * injected through newInstance before the view is created.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import remote.api.ApiResult
import com.syvaza.android.remote.response.user.LoginResponse
import com.syvaza.arc8.android.app.R
import app.dialog.InfoDialog2
import app.image.LogEventProvider
import app.nav.util.addPressScaleEffect
import app.nav.util.logFragmentMessage
import app.repository.UserRepository
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import app.util.AppUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginDialogFragment : ViewCacheSheetFragment() {

    /**
     * Compared in onActivityResult to tell the Google sign-in result apart from results meant for
     * Facebook.
     */
    private val requestCode = 24035

    lateinit var googleSignInClient: GoogleSignInClient

    lateinit var callbackManager: CallbackManager

    lateinit var logEventProvider: LogEventProvider

    lateinit var usersRepo: UserRepository

    companion object {
        /**
         * The only shown place where logEventProvider and usersRepo get set, so instances built
         * any other way reach onViewCreated without them.
         */
        fun newInstance(
            logEventProvider: LogEventProvider,
            usersRepo: UserRepository
        ): LoginDialogFragment = LoginDialogFragment().apply {
            this.logEventProvider = logEventProvider
            this.usersRepo = usersRepo
        }
    }

    /**
     * Logs out of any earlier Facebook session first, so the LoginButton starts a fresh login.
     * callbackManager is created here and must exist before onActivityResult forwards non-Google
     * results to it.
     */
    private fun setupFacebookLogin() {
        LoginManager.getInstance().logOut()
        callbackManager = CallbackManager.Factory.create()
        requireView().findViewById<LoginButton>(R.id.fbLoginBtn)
            .setReadPermissions(listOf("email"))
        requireView().findViewById<LoginButton>(R.id.fbLoginBtn)
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                // Cancel and error both hide the Facebook progress bar and bring its label back,
                // so the button can be used again.
                override fun onCancel() {
                    requireView().findViewById<ProgressBar>(R.id.progress_bar_facebook).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.text_facebook).visibility =
                        View.VISIBLE
                }

                override fun onError(exception: FacebookException) {
                    requireView().findViewById<ProgressBar>(R.id.progress_bar_facebook).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.text_facebook).visibility =
                        View.VISIBLE
                    this@LoginDialogFragment.logFragmentMessage(getString(R.string.error_8))
                }

                override fun onSuccess(result: LoginResult) {
                    this@LoginDialogFragment.logFragmentMessage(getString(R.string.success))
                    performLogin(result.accessToken.token)
                }

            })
    }

    /**
     * The scope is not tied to the fragment's lifecycle, so handleSignUpResult checks isAdded
     * before it touches the UI.
     */
    private fun performLogin(token: String) {
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            val loginResult = usersRepo.loginWithFacebook(token)
            handleSignUpResult(loginResult, LogEventProvider.eventNames.facebook(), token)
        }
    }

    private fun signOutAndDismiss(di: DialogInterface) {
        googleSignInClient.signOut()
        LoginManager.getInstance().logOut()
        di.dismiss()
    }

    /**
     * Dismisses the alert, logs out on the server, and repeats the same login with the same token
     * only if that logout succeeds. A method other than the facebook or google event name, or a
     * failed logout, ends here with no further feedback.
     */
    private fun retrySignIn(method: String, token: String, di: DialogInterface) {
        di.dismiss()
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            val logoutResult = usersRepo.logout()
            if (logoutResult.status == ApiResult.Status.SUCCESS) {
                if (method == LogEventProvider.eventNames.facebook()) {
                    val loginResult = usersRepo.loginWithFacebook(token)
                    handleSignUpResult(loginResult, LogEventProvider.eventNames.facebook(), token)
                } else if (method == LogEventProvider.eventNames.google()) {
                    val loginResult = usersRepo.loginWithGoogle(token)
                    handleSignUpResult(loginResult, LogEventProvider.eventNames.google(), token)
                }
            }
        }
    }

    /**
     * On success it logs the login with the user id and the sign-in method, then closes the
     * dialog. On failure, codes 1007 or 1018 open an alert on the main thread where Cancel calls
     * signOutAndDismiss and Login calls retrySignIn, and code 1097 asks the host activity to show
     * InfoDialog2. Any other code, or a failure with no data, shows a generic message and signs
     * out of both providers. If the fragment is no longer added, the result is dropped.
     */
    private suspend fun handleSignUpResult(
        result: ApiResult<LoginResponse>,
        method: String,
        token: String
    ) {
        if (isAdded) {
            if (result.status == ApiResult.Status.SUCCESS) {
                // Assumes that a successful result always carries data.result; if either is null,
                // the !! throws inside the coroutine.
                val data = result.data!!.result!!
                logEventProvider.logLogin(
                    data.user.id,
                    false,
                    method,
                    LogEventProvider.eventNames.screen()
                )
                dismissAllowingStateLoss()
            } else {
                result.data?.let {
                    if (it.errorCode == 1007 || it.errorCode == 1018) {
                        withContext(Dispatchers.Main) {
                            AlertDialog.Builder(requireContext())
                                .setMessage(getString(R.string.login_error_user_already_logged_in))
                                .setTitle(getString(R.string.alert_error_default_title))
                                .setCancelable(true)
                                .setNegativeButton(getString(R.string.cancel)) { di, _ ->
                                    signOutAndDismiss(di)
                                }
                                .setPositiveButton(getString(R.string.login)) { di, _ ->
                                    retrySignIn(method, token, di)
                                }
                                .show()
                        }
                    } else if (it.errorCode == 1097) {
                        (activity as MainActivityTabBar).showDialog(InfoDialog2.create())
                    } else {
                        logFragmentMessage(getString(R.string.something_went_wrong))
                        googleSignInClient.signOut()
                        LoginManager.getInstance().logOut()
                    }
                } ?: kotlin.run {
                    logFragmentMessage(getString(R.string.something_went_wrong))
                    googleSignInClient.signOut()
                    LoginManager.getInstance().logOut()
                }
            }
        }
    }

    private fun setupViews() {
        val closeBtn = requireView().findViewById<ImageView>(R.id.closeBtn)
        closeBtn.addPressScaleEffect()
        closeBtn.setOnClickListener { onCloseClick(it) }

        val connectFbBtn = requireView().findViewById<View>(R.id.connectFbBtn)
        connectFbBtn.addPressScaleEffect()
        connectFbBtn.setOnClickListener { onFacebookConnectClick(it) }

        val connectGoogleBtn = requireView().findViewById<View>(R.id.connectGoogleBtn)
        connectGoogleBtn.addPressScaleEffect()
        connectGoogleBtn.setOnClickListener { onGoogleConnectClick(it) }

        val loginByEmail = requireView().findViewById<TextView>(R.id.loginByEmail)
        loginByEmail.addPressScaleEffect()
        loginByEmail.setOnClickListener { onEmailLoginClick(it) }

        // startGoogleSignIn, signOutAndDismiss and handleSignUpResult all rely on this assignment.
        // onViewCreated calls setupViews before anything else.
        googleSignInClient = AppUtils.getGoogleSignInClient(requireContext())
    }

    private fun onCloseClick(v: View) {
        dismissAllowingStateLoss()
    }

    private fun onFacebookConnectClick(v: View) {
        logEventProvider.logLoginClick(
            LogEventProvider.eventNames.screen(),
            LogEventProvider.eventNames.facebook(),
            usersRepo.getUserOrEmpty().id
        )
        // Clicks the Facebook SDK LoginButton from code, so the custom connectFbBtn starts the SDK
        // login flow.
        requireView().findViewById<LoginButton>(R.id.fbLoginBtn).performClick()
    }

    private fun onGoogleConnectClick(v: View) {
        startGoogleSignIn()
    }

    /**
     * Logs the click and only closes this dialog; no login is performed here.
     */
    private fun onEmailLoginClick(v: View) {
        logEventProvider.logLoginClick(
            LogEventProvider.eventNames.screen(),
            LogEventProvider.eventNames.email(), usersRepo.getUserOrEmpty().id
        )
        dismissAllowingStateLoss()
    }

    /**
     * Asserts that idToken is non-null; an account returned without an ID token makes the
     * coroutine throw.
     */
    fun handleGoogleAccount(currentUser: GoogleSignInAccount) {
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            val loginResult = usersRepo.loginWithGoogle(currentUser.idToken!!)
            handleSignUpResult(loginResult, LogEventProvider.eventNames.google(), currentUser.idToken!!)
        }
    }

    /**
     * Logs the click before launching Google's sign-in activity. The result arrives in
     * onActivityResult under requestCode.
     */
    fun startGoogleSignIn() {
        logEventProvider.logLoginClick(
            LogEventProvider.eventNames.screen(),
            LogEventProvider.eventNames.google(), usersRepo.getUserOrEmpty().id
        )
        val signInIntent: Intent = googleSignInClient.signInIntent
        startActivityForResult(signInIntent, requestCode)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            // getResult throws ApiException when sign-in fails or is cancelled; that case only
            // prints the stack trace and leaves the dialog open.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                account?.let { handleGoogleAccount(it) }
            } catch (e: ApiException) {
                e.printStackTrace()
            }
        } else {
            // Forwards the result so the callback registered in setupFacebookLogin receives the
            // Facebook login result.
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies the centered dialog style before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BaseDialogFragment_Centered)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Makes the window background transparent, so only the inflated layout is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        expandOnShow(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog attaches the view itself.
        return inflater.inflate(R.layout.dialog_login, container, false)
    }

    /**
     * The setup order matters: setupViews creates googleSignInClient and setupFacebookLogin
     * creates callbackManager, and both are needed before any result can arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupFacebookLogin()

        // If newInstance was not used, for example after the framework recreates the fragment with
        // its no-argument constructor, the dependencies are unset and the dialog closes instead of
        // crashing.
        if (::logEventProvider.isInitialized)
            logEventProvider.logScreen(
                LogEventProvider.eventNames.screen(),
                usersRepo.getUserOrEmpty().id
            )
        else {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
