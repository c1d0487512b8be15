/*
 * Runs the login screen, which offers Facebook and Google sign-in. On view creation it clears the
 * stored JWT tokens, binds the view model, registers the Facebook callback and builds a Google
 * client, logging out of both providers first. Each provider flow ends by handing a credential to
 * the view model, and the fragment reacts to its loginResult: success navigates to the home tab,
 * error 1097 shows a dialog, and other errors are logged. Activity results are routed by request
 * code, so the Google code is handled here and every other code is forwarded to the Facebook
 * callbackManager.
 */
package com.syvaza.arc8.android.app.ui.fragment

import app.currency.adapter.TitleListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.BottomSheetListView
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.common.TabBar
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.LoginFragmentBinding
import app.dialog.InfoDialog2
import app.nav.util.logFragmentMessage
import app.nav.util.navigateSafely
import state.UiState.ResultStatus
import app.navigation.LoginFragmentDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.repository.UserRepository
import config.AppConfig
import app.image.LogEventProvider
import app.image.RemoteConfigHelper
import app.cache.RemotePrefs
import app.util.AppUtils
import app.viewmodel.LoginViewModel

class LoginFragment : BaseDataBindingFragment<LoginFragmentBinding>() {
//region globals
    private val viewModel: LoginViewModel by viewModel()
    /**
     * Assigned in setupFacebookLogin during onCreateView and read in the else branch of
     * onActivityResult; reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var callbackManager: CallbackManager
    lateinit var googleSignInClient: GoogleSignInClient
    /**
     * The only request code treated as a Google result; any other request code reaching
     * onActivityResult goes to Facebook.
     */
    private val signInRequestCode = 24035
//endregion

    override fun layoutId() = R.layout.fragment_login
    override fun isRefreshable() = true

//region observers
    private fun observeViewModel() {
        super.initObserver(viewModel)
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // cannot touch a stale binding.
        viewModel.loginResult.observe(viewLifecycleOwner) { result ->
            if (result.code == ResultStatus.ResultCode.OK) {
                // if login successful navigate to the home tab
                findNavController().navigateSafely(
                    LoginFragmentDirections.showHome(TabBar.playPosition, null, -1, viewModel.newRegistration))
            } else if (result.errorCode == 1097) {
                // this error code is shown in a dialog instead of a message
                (activity as MainActivityTabBar).showDialog(InfoDialog2.create())
                // Hides mDivider again, since it was made visible when the sign-in flow started.
                vb.mDivider.isVisible = false
            } else {
                logFragmentMessage(result.message)
                vb.mDivider.isVisible = false
            }
        }
    }
//endregion

//region view handling
    private fun setupViews(binding: LoginFragmentBinding) {
        // Setting a listener makes the view clickable, so taps on it are consumed rather than
        // reaching views beneath it.
        binding.mDivider.setOnClickListener { /* no-op */ }

        // clear stored auth tokens
        RemotePrefs.putString(requireContext(), "auth_jwt_token", null)
        RemotePrefs.putString(requireContext(), "auth_jwt_refresh_token", null)
        // Shown only when the remote value equals 1; when the key is absent it defaults to 1, and
        // any other value hides the button.
        binding.mPrimaryButton.isVisible =
            RemoteConfigHelper.getRemoteConfigIntOrDefault("app_facebook_login_shown", 1) == 1
        binding.mLogo.isVisible = true
    }
//endregion

//region facebook login button handling
    private fun setupFacebookLogin(view: View) {
        // Ends any existing Facebook session so every visit starts a fresh login.
        LoginManager.getInstance().logOut()
        callbackManager = CallbackManager.Factory.create()
        view.findViewById<LoginButton>(R.id.loginButton).apply {
            // Lets the Facebook SDK start its login activity from this fragment, so the result
            // returns to this fragment's onActivityResult.
            setFragment(this@LoginFragment)
        }.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    logFragmentMessage(getString(R.string.you_loged_success))
                    // Only the token string is passed on; the outcome comes back through
                    // loginResult in observeViewModel.
                    viewModel.signInWithToken(result.accessToken.token)
                }

                override fun onCancel() {
                    // A cancel hides mDivider without logging a message, unlike onError.
                    vb.mDivider.isVisible = false
                }

                override fun onError(exception: FacebookException) {
                    vb.mDivider.isVisible = false
                    logFragmentMessage(getString(R.string.you_login_cancelled))
                }
            })

        view.findViewById<ButtonView>(R.id.connectFbBtn).setOnClickListener {
            // click on hidden button which starts facebook login flow
            vb.mDivider.isVisible = true
            viewModel.logEventProvider.logEvent(
                LogEventProvider.loginCategory,
                LogEventProvider.facebookLoginAction)
            // The visible button does not start the login itself; it forwards the tap by calling
            // performClick on mFacebookButton.
            vb.mFacebookButton.performClick()
        }
    }
//endregion

//region google login handling
    private fun setupGoogleSignIn() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
        // Signing out means the next signInIntent asks the user to choose an account instead of
        // reusing the last one.
        googleSignInClient.signOut()
    }
//endregion

//region sign in
    fun signInWithGoogle() {
        vb.mDivider.isVisible = true
        viewModel.logEventProvider.logEvent(
            LogEventProvider.loginCategory,
            LogEventProvider.googleLoginAction)
        val signInIntent = googleSignInClient.signInIntent
        // The result comes back in onActivityResult, where signInRequestCode identifies it.
        startActivityForResult(signInIntent, signInRequestCode)
    }

    fun showLoginOptions() {
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.fragment_bottom_sheet_list)

        val menuItems = arrayOf(
            getString(R.string.privacy_policy),
            getString(R.string.terms_and_conditions)
        )
        // The double-bang throws if the bottom-sheet layout has no listViewCastDest.
        dialog.findViewById<BottomSheetListView>(R.id.listViewCastDest)!!.run {
            adapter = TitleListAdapter(requireActivity(), menuItems)
            // Position 0 opens the privacy policy and position 1 opens the terms, matching the
            // order of menuItems; the dialog is dismissed after any tap.
            onItemClickListener  = AdapterView.OnItemClickListener { adapterView, view, i, l ->
                when (i) {
                    0 -> AppUtils.openUrlInCustomTab(requireContext(), AppConfig.privacyPolicyUrl())
                    1 -> AppUtils.openUrlInCustomTab(requireContext(), AppConfig.termsUrl())
                }
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == signInRequestCode) {
            // signIn is result for google
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in fails or is cancelled, so the catch
                // below handles that path.
                val account = task.getResult(ApiException::class.java)
                account?.let {
                    viewModel.signInWithGoogle(it)
                } ?: run {
                    vb.mDivider.isVisible = false
                }
            } catch (e: ApiException) {
                e.printStackTrace()
                vb.mDivider.isVisible = false
            }
        } else {
            // facebook responded
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }
//endregion

//region initialization
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // vb is read immediately after this call, so the base class must have set up the binding
        // by the time it returns.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        vb.presenter = viewModel
        vb.fragment = this
        setupViews(vb)
        observeViewModel()
        // Throws if the base class returned no view; the Facebook callback must be registered
        // here, before any Facebook result can reach onActivityResult.
        setupFacebookLogin(view!!)
        setupGoogleSignIn()
        return view
    }
//endregion

    override fun reloadData() {
        // postValue queues the ONLINE state, so observers receive it later on the main thread
        // rather than inside this call.
        viewModel.usersRepo.connectionStateLiveData.postValue(UserRepository.ConnectionState.ONLINE)
    }
}
