/*
 * Shows the settings list that SettingsViewModel builds in a RecyclerView, and routes actions from
 * its rows and dialogs to navigation, dialogs, in-app browser tabs, logout, cache clearing and the
 * notification permission request. onCreateView registers the observers, gives the view model this
 * fragment plus three button callbacks, and then loads the user. The list LiveData fills the
 * adapter and hides the loading view. A result with code OK navigates home, and any other result
 * is logged. The notification flow records the rationale state before it requests the permission,
 * and the permission result handler uses that state to decide whether to open the app's system
 * settings.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.PermissionChecker
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import account.DeleteAccountRow
import app.currency.adapter.BindingListAdapter
import app.cache.CacheFiles
import config.AppConfig
import app.image.AppPrefs
import app.image.LogEventProvider
import app.databinding.SettingsFragmentBinding
import app.dialog.CustomUrlDialog
import app.dialog.FacebookSupportDialog
import app.nav.util.lazyNone
import app.nav.util.logFragmentMessage
import app.nav.util.navigateSafely
import app.navigation.OnboardingDirections
import settings.GeneralSettingsCallbacks
import settings.PersonalInfoCallback
import settings.SupportRow
import state.UiState
import app.util.AppUtils
import app.viewmodel.SettingsViewModel
import app.list.viewtype.ButtonViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * The fragment implements the row and dialog listener interfaces itself, so the rows call back
 * into it directly. Each `activity as MainActivityTabBar` throws ClassCastException if a different
 * activity hosts the fragment.
 */
class SettingsFragment : BaseDataBindingFragment<SettingsFragmentBinding>(),
    GeneralSettingsCallbacks.Callbacks,
    PersonalInfoCallback,
    SupportRow.Listener,
    DeleteAccountRow.Listener,
    FacebookSupportDialog.Listener {

    private val viewModel: SettingsViewModel by viewModel()
    /**
     * Created once per fragment instance, so it survives the reuse of rootView across view
     * recreation.
     */
    private val adapter by lazyNone {
        BindingListAdapter()
    }

    /**
     * Written just before the permission request and read when the result arrives. Its starting
     * value of true means a denial never opens settings unless onNotificationToggled ran first.
     */
    private var rationaleShown = true

    override fun layoutId(): Int {
        return R.layout.fragment_settings
    }

    private fun observeViewModel() {
        super.initObserver(viewModel)

        // This is registered on every onCreateView call, including the path that reuses rootView,
        // because observeViewModel runs before that check.
        viewModel.settingsListLiveData.observe(viewLifecycleOwner) {
            adapter.replaceItems(it)
            vb.loadingView.isVisible = false
        }

        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            if (it.code == UiState.ResultStatus.ResultCode.OK) {
                findNavController().navigateSafely(OnboardingDirections.actionHome())
            } else {
                logFragmentMessage(it.message)
            }
        }
    }

    private fun setWidgets() {
        vb.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        vb.recyclerView.adapter = adapter
    }

    override fun onCloseClicked() {
        (activity as MainActivityTabBar).tabBarHost().showInventoryTab()
        // signOut also ends here when the account has a linked identity.
        viewModel.logout()
    }

    override fun onNotificationToggled(on: Boolean) {
        if (on) {
            PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
            // For example, if this returns false now and still returns false after a denial, the
            // user had already blocked the prompt, so the result handler opens the app's settings.
            // If it returns true now and false after the denial, the user has just refused, and
            // only a reload follows.
            rationaleShown = shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)

            // check for permissions
            AppUtils.requestNotificationPermission(activity as MainActivityTabBar)
        }

        // The preference is saved whatever the permission outcome, and it is also saved when
        // switching off.
        viewModel.setPushEnabled(on)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads the user after any activity result, whatever its request or result code.
        viewModel.loadUser()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        observeViewModel()
        // A reused view skips rebinding and setCallbacks, and only refreshes the user.
        if (rootView != null) return rootView.also { viewModel.loadUser() }
        rootView = super.onCreateView(inflater, container, savedInstanceState)

        vb.viewModel = viewModel
        vb.fragment = this

        // The fragment fills the four listener slots. The buttons that follow open sign-in, open
        // the custom URL dialog, and clear the game cache.
        viewModel.setCallbacks(
            this,
            this,
            this,
            this,
            object : ButtonViewType.ButtonCallback {
                override fun onClick(context: Context) {
                    findNavController().navigateSafely(OnboardingDirections.actionSignIn())
                }
            },
            object : ButtonViewType.ButtonCallback {
                override fun onClick(context: Context) {
                    (activity as MainActivityTabBar).showDialog(
                        CustomUrlDialog.create(NameInputListener(this@SettingsFragment))
                    )
                }
            },
            ClearCacheListener()
        )
        // After setCallbacks: the rows take the callbacks when this load ends.
        viewModel.loadUser()

        setWidgets()

        return rootView
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == AppConfig.notificationRequestCode()) {
            // An empty result array means the request was interrupted, so nothing is logged or
            // reloaded.
            if (grantResults.isNotEmpty()) {
                val granted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                viewModel.logEventProvider.logPushPermission(granted, LogEventProvider.Source.SETTINGS)
                // Settings open only when all three hold: the request was denied, no rationale
                // could be shown before the request, and none can be shown now. Every other
                // outcome reloads the user so the toggle reflects the real state.
                if (!granted && !rationaleShown && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    AppUtils.openAppSettings(requireActivity())
                } else {
                    viewModel.loadUser()
                }
            }
        }
    }

    /**
     * Only a signed-in user with neither identity gets the support dialog instead of logging out.
     * TextUtils.isEmpty treats null and "" alike, and a null user goes straight to onCloseClicked.
     */
    override fun signOut() {
        if (viewModel.usersRepo.user != null) {
            val google =
                viewModel.usersRepo.getUserOrEmpty().identities?.google?.googleId

            // Neither a Google nor a Facebook identity is linked to the account
            if (TextUtils.isEmpty(google)) {
                val facebook =
                    viewModel.usersRepo.getUserOrEmpty().identities?.facebookSecondary?.facebookId
                if (TextUtils.isEmpty(facebook)) {
                    (activity as MainActivityTabBar).showDialog(FacebookSupportDialog.create(this@SettingsFragment))
                    return
                }
            }
        }
        onCloseClicked()
    }

    /**
     * Holds the fragment to reach its view model's prefs, and stores the selected URL as given,
     * including null.
     */
    class NameInputListener(private val fragment: SettingsFragment) : CustomUrlDialog.UrlCallback {
        override fun onUrlSelected(url: String?) {
            fragment.viewModel.prefsProvider.putString(
                AppPrefs.keyGameCustomUrl,
                url
            )
        }
    }

    /**
     * Has no fragment state, and deletes the GAME cache directory resolved from the context that
     * the button passes in.
     */
    class ClearCacheListener : ButtonViewType.ButtonCallback {
        override fun onClick(context: Context) {
            CacheFiles.deleteTree(
                File(
                    CacheFiles.getTypeDir(
                        context,
                        CacheFiles.CacheHelper.FileType.GAME
                    )
                )
            )
        }
    }

    override fun openPrivacyPolicy() {
        AppUtils.openUrlInCustomTab(requireContext(), AppConfig.privacyPolicyUrl())
    }

    override fun openTermsOfService() {
        AppUtils.openUrlInCustomTab(requireContext(), AppConfig.termsOfServiceUrl())
    }

    override fun navigateToAccount() {
        findNavController().navigateSafely(OnboardingDirections.actionAccount())
    }

    override fun navigateToSupport() {
        findNavController().navigateSafely(OnboardingDirections.actionSupport())
    }

    override fun navigateToLicenses() {
        findNavController().navigateSafely(OnboardingDirections.actionLicenses(false))
    }

    override fun onSignUpWithGoogleClicked() {
        (activity as MainActivityTabBar).requestGoogleSignIn(viewLifecycleOwner)
    }
}
