/*
 * Lets a user finish sign-up by choosing an avatar and a nickname, then registers them and moves
 * on to the next setup screen. bindObservers connects the avatar picker's saved-state results and
 * the view model's LiveData to the views, and setupViews adds the click and text listeners.
 * onCreateView calls both, reusing a cached root view when one exists. Avatar choices and nickname
 * edits go into ProfileViewModel, and continue calls register with the email and password from the
 * navigation args. A successful profile result then routes by setup state: to the avatar step, the
 * nickname step, or home.
 */
package com.syvaza.arc8.android.app.ui.fragment

import app.navigation.FinishProfileFragmentDirections
import app.navigation.FinishProfileFragmentArgs
import app.image.AvatarUtils
import app.nav.util.hideKeyboard
import app.nav.util.logFragmentMessage
import app.nav.util.navigateSafely
import app.nav.util.showKeyboardOnFocus
import android.app.Activity
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syvaza.android.remote.model.user.PickedImage
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import app.databinding.FragmentFinishProfileBinding
import remote.api.ApiResult
import app.util.AppUtils
import app.viewmodel.ProfileViewModel
import avatar.AvatarItem
import com.syvaza.arc8.android.app.ui.view.ActionBar
import com.syvaza.arc8.android.app.ui.view.EditTextView
import org.koin.androidx.viewmodel.ext.android.viewModel

class FinishProfileFragment : BaseBindingFragment<FragmentFinishProfileBinding>() {

    private val viewModel: ProfileViewModel by viewModel()

    private val args by navArgs<FinishProfileFragmentArgs>()

    private fun bindObservers() {
        // The avatar picker returns its choice through this back stack entry's saved state under
        // AvatarItem.Keys.avatar(). Ids of zero or below are ignored.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Int>(AvatarItem.Keys.avatar())?.observe(viewLifecycleOwner) { avatarId ->
            avatarId?.let {
                if (avatarId > 0) {
                    viewModel.setAvatarPicked(true)
                    // One preset lookup supplies both the preview image and the value stored in
                    // the view model, so the two stay matched.
                    AvatarUtils.loadAnyImage(context, vb.avatar, AvatarUtils.getAvatar(avatarId).getImage())
                    viewModel.setAvatarPreset(AvatarUtils.getAvatar(avatarId))
                }
            }
        }

        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<PickedImage>(AvatarItem.Keys.pickedImage())?.observe(viewLifecycleOwner) { pickedImage ->
            pickedImage?.let {
                viewModel.setAvatarPicked(true)
                // A picked image carries either a content uri, read through the content resolver,
                // or raw result data, which getBitmapFromResult decodes with request code 0 and
                // RESULT_OK. The !! throws if that decode returns null.
                val bitmap = if (it.uri != null) MediaStore.Images.Media.getBitmap(activity?.contentResolver, it.uri)
                    else AvatarUtils.getBitmapFromResult(activity, 0, Activity.RESULT_OK, it.data)!!
                AvatarUtils.loadBitmapImage(context, vb.avatar, bitmap)
                viewModel.setAvatarBitmap(bitmap)
            }
        }

        // This runs on every onCreateView, even when the cached root view is reused, so the view
        // model reloads each time the view is created.
        viewModel.load()

        // Only SUCCESS navigates, and any other status just logs its message. The avatar check
        // comes first, so a setup state that needs both an avatar and a nickname goes to the
        // avatar step.
        viewModel.profileResult().observe(viewLifecycleOwner) { resource ->
            if (resource.status == ApiResult.Status.SUCCESS) {
                if (viewModel.setupState().needsAvatar()) {
                    findNavController().navigateSafely(FinishProfileFragmentDirections.avatarAction())
                } else if (viewModel.setupState().needsNickname()) {
                    // The nickname step gets the user argument when one was passed in, and the
                    // plain action otherwise.
                    if (args.user != null) {
                        findNavController().navigateSafely(FinishProfileFragmentDirections.nicknameActionWithUser(args.user!!))
                    } else {
                        findNavController().navigateSafely(FinishProfileFragmentDirections.nicknameAction())
                    }
                } else {
                    findNavController().navigateSafely(FinishProfileFragmentDirections.homeAction())
                }
            } else {
                logFragmentMessage(resource.message)
            }
        }

        // A null result resets the field's style, success shows the field's icon, and failure
        // shows its error title.
        viewModel.nicknameResult().observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.status == ApiResult.Status.SUCCESS) {
                    view!!.findViewById<EditTextView>(R.id.nickname).showPasswordIcon()
                } else {
                    view!!.findViewById<EditTextView>(R.id.nickname).showErrorTitle()
                }
            } else {
                view!!.findViewById<EditTextView>(R.id.nickname).updateStyle()
            }
        }

        viewModel.userData().observe(viewLifecycleOwner) {
            // While edits are pending, incoming user data is ignored, so a reload cannot replace a
            // nickname or avatar the user has just changed.
            if (!viewModel.hasPendingEdits()) {
                if (it != null) {
                    vb.nickname.text = it.nickname
                    AvatarUtils.loadAnyImage(context, vb.avatar, it.photo)
                } else {
                    // With no user loaded, the avatar falls back to the current setup's image url,
                    // which the safe call leaves null if there is no setup.
                    AvatarUtils.loadAnyImage(context, vb.avatar, viewModel.currentSetup()?.imageUrl())
                }
            }
        }
    }

    private fun setupViews(view: View) {
        view.findViewById<ActionBar>(R.id.actionBar).setup(activity, "")

        // The edit button hides itself, then focuses the field and selects all of its text, so
        // typing replaces the old nickname.
        vb.editButton.setOnClickListener {
            vb.editButton.visibility = View.GONE
            vb.nickname.requestInputFocus()
            vb.nickname.selectAllText()
            activity?.showKeyboardOnFocus(vb.nickname.editText)
        }

        view.findViewById<EditTextView>(R.id.nickname).setupInput(R.string.nickname_label, R.string.nickname_hint, EditTextView.InputMode.NICKNAME, 6)
        // Only sends the nickname when it differs from the loaded user's nickname
        view.findViewById<EditTextView>(R.id.nickname).textChangedCallback = object : EditTextView.EditTextCallback {
            override fun onChanged() {
                // When no user is loaded, every change is sent.
                if (viewModel.userData().value == null || !TextUtils.equals(viewModel.userData().value!!.nickname, view.findViewById<EditTextView>(R.id.nickname).text)) {
                    viewModel.updateNickname(view.findViewById<EditTextView>(R.id.nickname).text)
                }
            }
        }

        view.findViewById<CardView>(R.id.continueBtn).setOnClickListener {
            // The nickname is validated only here. An invalid one shows the minimum-length error
            // and does not register.
            if (AppUtils.isValidNickname(requireView().findViewById<EditTextView>(R.id.nickname).text)) {
                activity?.hideKeyboard()
                viewModel.register(args.email, args.password, requireView().findViewById<EditTextView>(R.id.nickname).text)
            } else {
                view.findViewById<EditTextView>(R.id.nickname).showError(getString(R.string.label_nickname_minimal_3_characters))
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_finish_profile
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // bindObservers runs before the cache check, so observers are registered on every call,
        // whether or not the view is rebuilt.
        bindObservers()

        if (rootView != null) {
            return rootView
        }

        rootView = super.onCreateView(inflater, container, savedInstanceState)

        // These give the layout's binding expressions access to the view model and to this
        // fragment.
        vb.viewModel = viewModel
        vb.fragment = this

        setupViews(rootView!!)

        return rootView
    }

    /**
     * Leaves the screen through the skip action without registering, hiding the keyboard first.
     */
    fun skip() {
        activity?.hideKeyboard()
        findNavController().navigateSafely(FinishProfileFragmentDirections.skipAction())
    }
}
