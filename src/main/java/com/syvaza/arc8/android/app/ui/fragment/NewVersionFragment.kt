/*
 * Shows the new-version screen for the AppRelease and Type passed in the fragment arguments, and
 * lets the user download the update or skip it. onCreateView reads the release first, then
 * setWidgets sets up the buttons according to the Type. A download tap goes through
 * downloadOrInstall, which may first ask before using cellular data. It then hands the release to
 * the hosting MainActivityTabBar and calls switchToHowToInstall, which swaps the changelog for a
 * looping install video.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.CacheFiles
import app.cache.RemotePrefs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.common.AppRelease
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import app.databinding.NewVersionFragmentBinding
import app.image.DialogUtils
import app.nav.util.addPressScaleEffect
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils
import app.viewmodel.UsersViewModel

class NewVersionFragment : BaseDataBindingFragment<NewVersionFragmentBinding>() {

    private val vm: UsersViewModel by viewModel()

    /**
     * The release being offered, assigned from the arguments in onCreateView; reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var newVersion: AppRelease

    //--------------------------------------
    // Enum Type
    //--------------------------------------

    enum class Type {
        /**
         * Read from the type argument: FORCE hides the skip button, DOWNLOADED closes the screen
         * at once, and NOT_DOWNLOADED offers both download and skip.
         */
        FORCE, DOWNLOADED, NOT_DOWNLOADED
    }

    //--------------------------------------
    // Static Properties
    //--------------------------------------
    companion object {
        private const val TYPE_TAG = "type"
        private const val NEW_VERSION = "version"
        /**
         * Callers use these keys to build the arguments bundle, putting the Type in as a
         * Serializable and the AppRelease as a Parcelable.
         */
        fun typeKey() = TYPE_TAG
        fun newVersionKey() = NEW_VERSION
    }

    //--------------------------------------
    // layoutId
    //--------------------------------------
    override fun layoutId(): Int {
        return R.layout.fragment_new_version
    }

    //--------------------------------------
    // downloadOrInstall
    //--------------------------------------
    private fun downloadOrInstall() {
        // If the APK for this versionCode is already cached, the method does nothing, so a tap has
        // no effect in that case.
        if (!CacheFiles.isApkCached(requireContext(), newVersion.versionCode)) {
            // The prompt appears only when Wi-Fi is off and consent has not been stored. On mobile
            // data with the flag false, the dialog shows; with the flag true, the download path
            // runs directly.
            if (!AppUtils.isWifiConnected(requireContext()) && !RemotePrefs.getBoolean(requireContext(), "download_with_cellular_data", false)) {

                DialogUtils.showTwoButtonDialog(
                    requireContext(),
                    getString(R.string.download_using_cellular_data_title),
                    getString(R.string.download_using_cellular_data_subtitle),
                    getString(R.string.button_download_apk),
                    getString(R.string.button_later)
                ) { dialogInterface, i ->
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        // Storing consent means later downloads over cellular skip this dialog.
                        RemotePrefs.putBoolean(requireContext(), "download_with_cellular_data", true)
                        (requireActivity() as MainActivityTabBar).onNewVersion(newVersion)
                        switchToHowToInstall()
                        dialogInterface.dismiss()
                    } else {
                        dialogInterface.dismiss()
                    }
                }
            } else {
                (requireActivity() as MainActivityTabBar).onNewVersion(newVersion)
                // This is the same path as the dialog's positive button without the prompt. The
                // release is handed to the host just before this, and the cast to
                // MainActivityTabBar throws if the fragment is hosted by another activity.
                switchToHowToInstall()
            }
        }
    }

    //--------------------------------------
    // setWidgets
    //--------------------------------------
    private fun setWidgets() {
        vb.installApkButton.addPressScaleEffect()
        vb.skipButton.addPressScaleEffect()
        // The type argument must be present; a missing one fails the cast to the non-null Type.
        when (requireArguments().getSerializable(TYPE_TAG) as Type) {
            Type.FORCE -> {
                vb.skipButton.visibility = View.GONE
                vb.installApkButton.setText(getString(R.string.button_download_apk))
                vb.installApkButton.setOnClickListener {
                    downloadOrInstall()
                }
            }
            Type.DOWNLOADED -> {
                // DOWNLOADED shows nothing and leaves immediately through the activity's back
                // handling.
                requireActivity().onBackPressed()
            }
            Type.NOT_DOWNLOADED -> {
                vb.skipButton.visibility = View.VISIBLE
                vb.skipButton.setOnClickListener {
                    // Records this versionCode under skip_version before closing the screen.
                    RemotePrefs.putInt(requireContext(), "skip_version", newVersion.versionCode)
                    requireActivity().onBackPressed()
                }
                vb.installApkButton.setText(getString(R.string.button_download_apk))
                vb.installApkButton.setOnClickListener {
                    downloadOrInstall()
                }
            }
        }
        // The video comes from res/raw/how_to_apk in this package and plays only after
        // switchToHowToInstall starts it.
        val videoUri = "android.resource://" + requireContext().packageName + "/raw/how_to_apk"
        vb.videoView.setVideoURI(Uri.parse(videoUri))
        vb.videoView.setOnPreparedListener {
            // Looping is set once the media is prepared, so the install demo repeats until the
            // screen closes.
            it.isLooping = true
        }
    }

    //--------------------------------------
    // onCreateView
    //--------------------------------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = vm
        vb.fragment = this
        // This must run before setWidgets because the button listeners read newVersion; the !!
        // throws if the version argument is missing.
        newVersion = requireArguments().getParcelable(NEW_VERSION)!!
        setWidgets()
        return rootView
    }

    //--------------------------------------
    // switchToHowToInstall
    //--------------------------------------
    fun switchToHowToInstall() {
        // Starts the video and replaces the changelog with the intro layout. The close button is
        // wired only here, so it does nothing until this view is shown.
        vb.videoView.start()
        vb.changelogLayout.visibility = View.GONE
        vb.introLayout.visibility = View.VISIBLE
        vb.closeBtn.addPressScaleEffect()
        vb.closeBtn.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    //--------------------------------------
    // onDestroyView
    //--------------------------------------
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
