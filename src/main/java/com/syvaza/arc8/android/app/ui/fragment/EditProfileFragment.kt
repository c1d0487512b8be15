/*
 * Lets the user change the profile avatar and nickname. onCreateView builds the bound view once
 * and keeps it in rootView; later calls return that same view but register the observers again. A
 * new avatar comes back from the next screen through this back stack entry's SavedStateHandle,
 * either as a preset avatar id or as a picked image. Either way it is shown at once and passed to
 * the view model, and isLoading is set so later user updates do not overwrite it. Nickname edits
 * go to the view model as the user types, and the status it reports sets the input's style; saves
 * are validated first, and a save error is handled once and then cleared.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.app.Activity.RESULT_OK
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import avatar.AvatarItem
import com.syvaza.android.remote.model.user.PickedImage
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.EditTextView
import app.databinding.EditProfileBaseBinding
import app.dialog.SimpleCloseDialog
import app.nav.util.addPressScaleEffect
import app.nav.util.hideKeyboard
import app.nav.util.logFragmentMessage
import app.nav.util.navigateSafely
import app.nav.util.showKeyboardOnFocus
import app.image.AvatarUtils
import app.navigation.MainFragmentDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.UiState
import app.util.AppUtils
import app.viewmodel.NicknameViewModel

class EditProfileFragment : BaseDataBindingFragment<EditProfileBaseBinding>() {

    private val viewModel by viewModel<NicknameViewModel>()

    private fun observeData() {
        initObserver(viewModel)
        // Results come back from the next destination through this entry's SavedStateHandle, keyed
        // by AvatarItem.Keys.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Int>(AvatarItem.Keys.avatar())
            ?.observe(viewLifecycleOwner) {
                it?.let {
                    // Only positive ids are applied, so zero or a negative id leaves the avatar as
                    // it is. isLoading is set before the image loads so that a later userLiveData
                    // emission cannot replace the preview with user.photo.
                    if (it > 0) {
                        viewModel.isLoading = true
                        AvatarUtils.helper.loadResourceImage(context, vb.avatar, AvatarUtils.helper.getAvatar(it).getImage())
                        viewModel.setAvatar(AvatarUtils.helper.getAvatar(it))
                    }
                }
            }
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<PickedImage>(
            AvatarItem.Keys.pickedImage()
        )?.observe(viewLifecycleOwner) {
            it?.let {
                viewModel.isLoading = true
                // A picked image with a uri is decoded through the content resolver. Otherwise the
                // bitmap is built from the result data with request code 0 and RESULT_OK, and `!!`
                // throws if the helper returns null.
                val image: Bitmap = if (it.uri != null) {
                    MediaStore.Images.Media.getBitmap(activity?.contentResolver, it.uri)
                } else {
                    AvatarUtils.helper.getBitmapFromResult(
                        activity,
                        0,
                        RESULT_OK,
                        it.data
                    )!!
                }
                AvatarUtils.helper.loadBitmapImage(context, vb.avatar, image)
                viewModel.uploadAvatar(image)
            }
        }

        // Skipped once isLoading is true, so a refreshed user does not undo the chosen avatar or
        // the typed name.
        viewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            if (!viewModel.isLoading) {
                AvatarUtils.helper.loadUrlImage(context, vb.avatar, user.photo)
                vb.nameInput.text = user.nickname
                vb.nameInput.updateStyle()
            }
        }

        viewModel.uiState.observe(viewLifecycleOwner) {
            if (it.code == UiState.ResultStatus.ResultCode.ERROR) {
                logFragmentMessage(it.message)
            }
            if (it.code == UiState.ResultStatus.ResultCode.OK) {
                // An OK result also logs a message, the error_profile_edit string resource.
                logFragmentMessage(requireContext().getString(R.string.error_profile_edit))
            }
        }

        // A null status puts back the default style. OK shows the icon, and any other code shows
        // the error title.
        viewModel.nicknameStatus.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.code == UiState.ResultStatus.ResultCode.OK) {
                    vb.nameInput.showPasswordIcon()
                } else {
                    vb.nameInput.showErrorTitle()
                }
            } else {
                vb.nameInput.updateStyle()
            }
        }

        viewModel.saveStatus.observe(viewLifecycleOwner) {
            it?.let {
                if (it.code == UiState.ResultStatus.ResultCode.ERROR) {
                    // Error code 2500 opens a dialog instead of the generic error message
                    if (it.errorCode == 2500) {
                        // The cast throws if the host activity is not a MainActivityTabBar.
                        activity?.apply {
                            (this as MainActivityTabBar).showDialog(SimpleCloseDialog.createInstance())
                        }
                    } else {
                        logFragmentMessage(getString(R.string.error_network_message))
                    }
                    // The status is reset to null after an error. Observers are registered again
                    // on every onCreateView, and LiveData hands its last value to each new
                    // observer, so without this the same error would be shown again.
                    viewModel.saveStatus.postValue(null)
                }
            }
        }
    }

    private fun setupViews(vb: EditProfileBaseBinding) {
        val saveButton = vb.saveChangesBtn
        saveButton.addPressScaleEffect()

        vb.nameInput.setupInput(
            R.string.edit_nickname_title_text,
            R.string.nickname_rules_err_message,
            EditTextView.InputMode.NICKNAME,
            6
        )

        // Tapping the container hides it, selects the whole name, focuses the input and opens the
        // keyboard.
        vb.container.setOnClickListener {
            vb.container.visibility = View.GONE
            vb.nameInput.selectAllText()
            vb.nameInput.requestInputFocus()
            activity?.let {
                it.showKeyboardOnFocus(vb.nameInput.editText)
            }
        }

        vb.nameInput.textChangedCallback = object : EditTextView.EditTextCallback {
            override fun onChanged() {
                // Text equal to the stored nickname is ignored. For example, typing back to the
                // saved "alex" returns early, so no check runs for an unchanged name.
                if (viewModel.userLiveData.value != null) {
                    if (TextUtils.equals(
                            viewModel.userLiveData.value!!.nickname,
                            vb.nameInput.text
                        )
                    ) {
                        return
                    }
                }
                viewModel.onNicknameChanged(vb.nameInput.text)
            }
        }
    }

    fun saveNickname() {
        // Only names that pass AppUtils.isValidNickname reach the view model. Any other name shows
        // the minimum-length message inline instead.
        if (AppUtils.isValidNickname(vb.nameInput.text)) {
            activity?.hideKeyboard()
            viewModel.saveNickname(vb.nameInput.text)
        } else {
            val errorMessage: String = getString(R.string.label_nickname_minimal_3_characters)
            vb.nameInput.showError(errorMessage)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The view is kept in rootView when the fragment's view is recreated. Only the observers
        // are registered again, because viewLifecycleOwner is new each time; setupViews is not run
        // again since its listeners are still attached to the kept view.
        if (rootView != null) {
            observeData()
            return rootView
        }

        rootView = super.onCreateView(inflater, container, savedInstanceState)

        vb.viewModel = viewModel
        vb.fragment = this

        setupViews(vb)
        observeData()

        return rootView
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission results are forwarded to the avatar helper together with the host activity.
        AvatarUtils.helper.onPermissionResult(
            requestCode,
            permissions,
            grantResults,
            requireActivity() as MainActivityTabBar
        )
    }

    override fun layoutId(): Int {
        return R.layout.fragment_edit_profile
    }

    fun navigateToDestination(){
        findNavController().navigateSafely(MainFragmentDirections.navigateToEditProfile())
    }
}
