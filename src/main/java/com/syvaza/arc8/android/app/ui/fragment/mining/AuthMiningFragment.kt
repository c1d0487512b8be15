/*
 * A login screen that offers Facebook and Google sign-in and routes the user onward once the
 * server accepts the credential. Both flows show the shared loading overlay and hand a credential
 * to LoginViewModel, whose loginResult observer is the single place that hides the overlay on
 * failure or navigates on success. The Facebook result is handed over in the SDK callback, and the
 * Google result is handed over in onActivityResult. onCreateView wires everything in a fixed
 * order: initViews, observeAuthState, setupFacebookLogin, then setupGoogleSignIn. A bottom sheet
 * also links to the terms and privacy pages.
 */
package com.syvaza.arc8.android.app.ui.fragment.mining

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.navigation.fragment.findNavController
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import app.cache.RemotePrefs
import com.syvaza.arc8.android.app.R
import app.currency.adapter.TitleListAdapter
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import app.databinding.AuthMiningBinding
import app.nav.util.navigateSafely
import app.nav.util.show
import com.syvaza.arc8.android.app.extensions.showError
import app.image.LogEventProvider
import config.AppConfig
import com.syvaza.arc8.android.app.helpers.tracking.EventTracker
import state.UiState
import app.util.AppUtils
import app.viewmodel.LoginViewModel
import com.syvaza.arc8.android.app.ui.view.BottomSheetListView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthMiningFragment : BaseBindingFragment<AuthMiningBinding>() {

    /**
     * Resolved through Koin; its loginResult LiveData is where both sign-in flows report their
     * outcome.
     */
    private val viewModel by viewModel<LoginViewModel>()
    /**
     * Created in setupFacebookLogin; onActivityResult forwards every result that is not the Google
     * one to it, so it must be set before any activity result arrives.
     */
    lateinit var callbackManager: CallbackManager
    /**
     * Assigned in setupGoogleSignIn during onCreateView; signInWithGoogle reads it, so it cannot
     * be called before the view is created.
     */
    lateinit var googleSignInClient: GoogleSignInClient

    /**
     * onActivityResult compares against this to tell the Google sign-in result apart from results
     * meant for the Facebook SDK.
     */
    private val RC_SIGN_IN = 24035

    /**
     * The SDK's LoginButton does the actual login, while the visible connectFbBtn card only
     * forwards a click to it.
     */
    private fun setupFacebookLogin(rootView: View) {
        callbackManager = CallbackManager.Factory.create()
        rootView.findViewById<LoginButton>(R.id.fbLoginBtn).setReadPermissions(
            listOf("public_profile", "email")
        )

        rootView.findViewById<LoginButton>(R.id.fbLoginBtn).registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                // Only the token is sent here; the auth outcome comes back through the loginResult
                // observer.
                override fun onSuccess(result: LoginResult?) {
                    showError(getString(R.string.your_server_connection_is_ok))
                    viewModel.signInWithToken(result!!.accessToken.token)
                }

                // On cancel, the Facebook button's label comes back, its spinner and the overlay
                // hide, and no message is shown, so the user can simply retry.
                override fun onCancel() {
                    rootView.findViewById<ProgressBar>(R.id.progress_bar_facebook).visibility = View.GONE
                    rootView.findViewById<TextView>(R.id.text_facebook).visibility = View.VISIBLE
                    vb.loadingView.visibility = View.GONE
                }

                // Same reset as onCancel, plus an error message.
                override fun onError(exception: FacebookException) {
                    rootView.findViewById<ProgressBar>(R.id.progress_bar_facebook).visibility = View.GONE
                    rootView.findViewById<TextView>(R.id.text_facebook).visibility = View.VISIBLE
                    vb.loadingView.visibility = View.GONE
                    showError(getString(R.string.could_not_connect_with_fb_error))
                }
            });

        rootView.findViewById<CardView>(R.id.connectFbBtn).setOnClickListener {
            // The overlay stays up until onCancel, onError or a failed loginResult hides it; on
            // success the screen navigates away instead.
            vb.loadingView.visibility = View.VISIBLE
            viewModel.logEventProvider.logEvent(
                LogEventProvider.loginCategory,
                LogEventProvider.facebookLoginAction
            )

            rootView.findViewById<LoginButton>(R.id.fbLoginBtn).performClick()
        }
    }

    /**
     * The list rows map by index: position 0 opens the terms page and position 1 opens the privacy
     * page, so reordering items means reordering the when branches.
     */
    fun showTermsDialog() {
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.view_dialog_list);
        val items = arrayOf(getString(R.string.text_terms_and_conditions), getString(R.string.text_privacy_policy))
        val listView: BottomSheetListView = dialog.findViewById(R.id.listView)!!
        listView.adapter = TitleListAdapter(requireActivity(), items)
        // If navigation throws, the stack trace is printed and dismiss is skipped, so the sheet
        // stays open.
        listView.setOnItemClickListener { parent, view, position, _ ->
            try {
                when(position) {
                    0 -> {
                        findNavController().navigateSafely(
                            MiningNavDirections.webPage(
                                AppConfig.termsUrl(), getString(
                                    R.string.text_terms_and_conditions
                                )
                            )
                        )
                    }
                    1 -> {
                        findNavController().navigateSafely(
                            MiningNavDirections.webPage(
                                AppConfig.privacyPolicyUrl(), getString(
                                    R.string.text_privacy_policy
                                )
                            )
                        )
                    }
                }
                dialog.dismiss()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        dialog.show()
    }

    /**
     * The ID token is requested with the web client id so the returned account carries a token the
     * view model can send on.
     */
    private fun setupGoogleSignIn() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
        // Signing out right after creating the client clears any cached Google account, so the
        // account chooser is shown on each attempt.
        googleSignInClient.signOut()
    }

    private fun observeAuthState() {
        // On OK, the referral check wins over profile and verification checks; registration is
        // tracked only on that referral branch. Incomplete profile goes to profile, pending
        // verification goes to verify, and anything else goes home. Any other code hides the
        // overlay and shows a toast.
        viewModel.loginResult.observe(viewLifecycleOwner) {
            if (it.code == UiState.ResultStatus.ResultCode.OK) {
                if (viewModel.needsReferral()) {
                    EventTracker.trackRegistration()
                    findNavController().navigateSafely(AuthNavDirections.toReferral("", "", viewModel.referralCode()))
                } else {
                    if (viewModel.user().isProfileIncomplete()) {
                        findNavController().navigateSafely(AuthNavDirections.toProfile())
                    } else if (viewModel.user().isPendingVerification()) {
                        findNavController().navigateSafely(AuthNavDirections.toVerify())
                    } else {
                        findNavController().navigateSafely(AuthNavDirections.toHome())
                    }
                }
            } else {
                vb.loadingView.visibility = View.GONE
                Toast.makeText(context, R.string.authentication_to_server_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Runs on every onCreateView, so each time this screen is built both stored tokens are cleared
     * before any sign-in starts.
     */
    private fun initViews(vb: AuthMiningBinding) {
        vb.connectFbBtn.show()
        vb.connectGoogleBtn.show()

        val rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.continuous_rotation)
        vb.logoImage.startAnimation(rotateAnimation)

        AppUtils.setupBlurView(requireActivity(), vb.blurView)

        // Swallows clicks so the views below cannot be used while loading
        vb.loadingView.setOnClickListener {
        }

        // Drop any stored session tokens
        RemotePrefs.putString(requireContext(), "auth_jwt_token", null)
        RemotePrefs.putString(requireContext(), "auth_jwt_refresh_token", null)
    }

    override fun layoutId(): Int = R.layout.auth_mining

    fun onViewCreatedHook() {
    }

    /**
     * Shows the overlay and logs the event, then launches the Google intent; the result returns to
     * onActivityResult under RC_SIGN_IN.
     */
    fun signInWithGoogle() {
        vb.loadingView.visibility = View.VISIBLE

        viewModel.logEventProvider.logEvent(
            LogEventProvider.loginCategory,
            LogEventProvider.googleLoginAction
        )

        val signInIntent = googleSignInClient.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RC_SIGN_IN) {
            // A non-null account goes to the view model, and navigation then follows from
            // loginResult. A null account or an ApiException, for example from a cancelled
            // chooser, only hides the overlay.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                if (account != null) {
                    viewModel.signInWithGoogle(account!!)
                } else {
                    vb.loadingView.visibility = View.GONE
                }
            } catch (e: ApiException) {
                e.printStackTrace()
                vb.loadingView.visibility = View.GONE
            }
        } else {
            // Forwarding here is what makes the LoginButton callbacks above fire.
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the layout and sets vb; rootView!! assumes inflation returned a
        // view.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        vb.viewModel = viewModel
        vb.fragment = this

        // Setup finishes before the view is returned, so both lateinit clients and the observer
        // exist before the user can tap anything.
        initViews(vb)
        observeAuthState()
        setupFacebookLogin(rootView!!)
        setupGoogleSignIn()

        return rootView
    }
}
